/*
 * Shows a list of groups that arrives through navigation arguments rather than from a load in this
 * fragment. onCreateView checks the layout for a search box and a RecyclerView, though only the
 * RecyclerView goes into the FragmentCategoryBinding. onViewCreated configures the shared action
 * bar and then fills the list once. The adapter is built from navArgs.categoryResponse.data on
 * each view creation, and onDestroyView detaches it before releasing the binding.
 */
package com.cyvetro.p3integrator.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.CategoryAdapter
import app.adapter.CategoryCallback
import app.payment.PaymentFragment
import categorylist.CategoryFragmentArgs
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import databinding.FragmentCategoryBinding
import ui.user.NavigateUpOrSaveCustomerListener

class CategoryFragment : PaymentFragment(), CategoryCallback {

    private val viewModel by viewModels<CategoryViewModel>()
    var binding: FragmentCategoryBinding? = null
    /**
     * Read lazily from the fragment's arguments bundle the first time it is used.
     */
    val navArgs: CategoryFragmentArgs by navArgs()
    var actionBar: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        // Each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.input_search
        // The search box must exist for inflation to succeed, yet its reference is not kept in the
        // binding.
        if (ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.input_search) != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                val root = view as ConstraintLayout
                binding = FragmentCategoryBinding(root, recyclerView, 0)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.recyclerView.layoutManager = null
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            actionBar = (requireActivity() as MainActivity).getActionBarView()
            // The filter button is hidden, and the home button is shown and given a
            // NavigateUpOrSaveCustomerListener that receives this fragment; any failure in this
            // block is only logged.
            actionBar!!.findViewById<ImageButton>(R.id.filter).visibility = View.GONE
            val homeButton = actionBar!!.findViewById<ImageButton>(R.id.home_button)
            homeButton.visibility = View.VISIBLE
            homeButton.setOnClickListener(NavigateUpOrSaveCustomerListener(1, this))
            val title = actionBar!!.findViewById<TextView>(R.id.actionbar_title)
            title.visibility = View.VISIBLE
            title.text = "لیست گروه"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initializeView()
    }

    private fun initializeView() {
        binding!!.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = layoutManager
        // data!! throws NullPointerException when the passed response has no data, which fails
        // view creation.
        val categoryAdapter = CategoryAdapter(navArgs.categoryResponse.data!!, this)
        binding!!.recyclerView.adapter = categoryAdapter
    }
}
