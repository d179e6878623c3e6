/*
 * Shows the group list passed in through navigation arguments. onCreateView binds the layout by
 * hand. onViewCreated sets the shared action bar title and up button, then fills the RecyclerView
 * with a GroupAdapter that calls back into this fragment as its GroupCallback. onDestroyView
 * detaches the adapter and layout manager before dropping the binding.
 */
package com.cyvetro.p3integrator.ui.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.GroupAdapter
import app.adapter.GroupCallback
import app.list.GroupFragmentArgs
import app.payment.PaymentFragment
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import databinding.GroupBinding

class GroupFragment : PaymentFragment(), GroupCallback {

    private val viewModel by viewModels<GroupViewModel>()
    private val navArgs by navArgs<GroupFragmentArgs>()
    private var toolbar: View? = null
    private var _binding: GroupBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the inflated layout by hand; the id of the first missing view is reported.
        val view = inflater.inflate(R.layout.fragment_group, container, false)
        var missingId = R.id.input_search
        // The search field is only checked for presence; the binding does not keep it.
        if (ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.input_search) != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                val root = view as ConstraintLayout
                _binding = GroupBinding(root, recyclerView, 1)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detached before _binding is cleared, so the RecyclerView no longer holds the adapter or,
        // through it, this fragment as callback.
        binding.recyclerView.layoutManager = null
        binding.recyclerView.adapter = null


        _binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Failures are printed so the list still loads, for example when the activity is not
        // MainActivity or an id is absent from the action bar.
        try{
            toolbar = (requireActivity() as MainActivity).actionBarView
            toolbar!!.findViewById<ImageButton>(R.id.filter).visibility = View.GONE
            toolbar!!.findViewById<ImageButton>(R.id.home_button).apply {
                visibility = View.VISIBLE
                // The up button pops this destination off the navigation back stack.
                setOnClickListener { findNavController().navigateUp() }
            }
            toolbar!!.findViewById<TextView>(R.id.actionbar_title).apply {
                visibility = View.VISIBLE
                text = "لیست گروه"
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            // data!! throws if the passed groups carry no data list.
            val data = navArgs.groups.data!!
            adapter = GroupAdapter(data, this@GroupFragment)
        }

    }

}
