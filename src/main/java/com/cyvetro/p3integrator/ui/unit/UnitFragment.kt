/*
 * Lists units passed in through navigation arguments in a vertical RecyclerView, using a binding
 * built by hand from fragment_unit. onCreateView requires input_search and recycler_view to exist.
 * onViewCreated sets the action-bar title and fills the list from args.units.data. onDestroyView
 * detaches the layout manager and adapter before dropping binding. Binding is non-null only
 * between those two callbacks, and every use goes through !!.
 */
package com.cyvetro.p3integrator.ui.unit

import app.adapter.UnitAdapter
import app.adapter.UnitCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import databinding.FragmentUnitBinding
import app.payment.PaymentFragment
import unitlist.UnitFragmentArgs

/**
 * A fragment representing a list of Items.
 */
class UnitFragment : PaymentFragment(), UnitCallback {

    var binding: FragmentUnitBinding? = null
    private val viewModel: UnitViewModel by viewModels()
    /**
     * navArgs reads the fragment's arguments lazily on first access and throws if the fragment was
     * started without arguments.
     */
    private val args: UnitFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(R.layout.fragment_unit, container, false)
        // Every bound view is required; the first missing one is reported
        var missingId = R.id.input_search
        // input_search is only checked for presence; the binding receives just the root layout and
        // the RecyclerView.
        if (ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.input_search) != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
            if (recyclerView != null) {
                // fragment_unit's root must be a ConstraintLayout, otherwise this cast throws.
                val layout = root as ConstraintLayout
                binding = FragmentUnitBinding(layout, recyclerView, 3)
                return layout
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the adapter unregisters the RecyclerView from it before binding is dropped, so
        // the old view hierarchy is not kept alive.
        binding!!.recyclerView.layoutManager = null
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A failed cast or a missing actionbar_title view is only printed; the list is still
        // filled.
        try {
            val mainActivity = requireActivity() as MainActivity
            val title = mainActivity.getActionBarView().findViewById<TextView>(R.id.actionbar_title)
            title.visibility = VISIBLE
            title.text = "لیست واحد"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The !! throws a NullPointerException when the passed units carry no data. The list is
        // handed straight to UnitAdapter once per view creation and is not fetched again.
        val data = args.units.data!!
        binding!!.recyclerView.adapter = UnitAdapter(data, this)
    }
}
