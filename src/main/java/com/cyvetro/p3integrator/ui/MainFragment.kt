/*
 * Shows the dashboard screen. When its view is created, it changes the activity's shared action
 * bar: the avatar is shown, the home and filter buttons are hidden, and a fixed title is set. It
 * then logs each permissions value the view model emits and selects the actions item of the bottom
 * navigation. Last, it starts FetchPermissions on the activity view model's scope, using the IO
 * dispatcher.
 */
package com.cyvetro.p3integrator.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.databinding.FragmentMainBinding
import com.google.android.material.navigation.NavigationBarView
import dagger.hilt.android.AndroidEntryPoint
import app.payment.FetchPermissions
import app.publiclist.MainFragmentBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainFragment : MainFragmentBase() {

    private val viewModel: MainViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads below are valid only while
     * the view exists.
     */
    private var binding: FragmentMainBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A failed cast or lookup is printed and skipped, so the rest of the view setup still
        // runs.
        try {
            val actionbar: View = (requireActivity() as MainActivity).getActionBarView()
            val titleMain: TextView = actionbar.findViewById(R.id.actionbar_title)
            actionbar.findViewById<ImageView>(R.id.avatar).visibility = View.VISIBLE
            actionbar.findViewById<ImageButton>(R.id.home_button).visibility = View.GONE
            actionbar.findViewById<ImageButton>(R.id.filter).visibility = View.GONE
            titleMain.visibility = View.VISIBLE
            titleMain.text = "داشبورد"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.permissions.observe(
            viewLifecycleOwner,
            { permissions ->
                Log.e("dggdfg", permissions.toString() + "")
            })

        binding!!.bottomNavigation.setOnItemSelectedListener(
            NavigationBarView.OnItemSelectedListener {
               // Returning true accepts every selection, so the tapped item is shown as selected.
               true
            }
        )
        // Set after the listener is installed, so the listener also receives this selection.
        binding!!.bottomNavigation.selectedItemId = R.id.actions

        // Start the view model's background load on the IO dispatcher
        val activityViewModel = (requireActivity() as MainActivity).viewModel.value
        // The job runs in the activity view model's scope, not in a scope owned by this view, so
        // it can continue after this view is destroyed.
        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            FetchPermissions(activityViewModel).run()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself stays on the
        // back stack.
        binding = null
    }

    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }

}
