/*
 * Shows a paged, searchable customer list backed by CustomerViewModel. onCreateView builds a
 * SearchListBinding by hand. onViewCreated configures the shared action bar, subscribes the
 * customer list, loading, error and next-page LiveData through CustomerLiveDataCallback, and
 * starts the first load. Scrolling is watched by CustomerScrollListener and typing by
 * SearchTextWatcher, both given this fragment. The adapter and scroll listener belong to the
 * fragment and outlive each view, while the binding and layoutManager are replaced on every view
 * creation.
 */
package com.cyvetro.p3integrator.ui.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.adapter.CustomerAdapter
import callbacks.CustomerSelectListener
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import customerlist.CustomerLiveDataCallback
import customerlist.CustomerScrollListener
import app.payment.PaymentFragment
import databinding.SearchListBinding
import app.di.LiveDataObserver
import app.publiclist.SearchTextWatcher

class CustomersFragment : PaymentFragment(), CustomerSelectListener {

    val viewModel by viewModels<CustomerViewModel>()
    var binding: SearchListBinding? = null
    var actionBar: View? = null
    var isLoading = false
    val adapter = CustomerAdapter(this)
    var layoutType = 1
    @JvmField var searchText = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_customers, container, false)
        // Each required view is looked up in turn; the first missing one is reported
        var missingId = R.id.input_search
        val inputSearch = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.input_search)
        if (inputSearch != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                missingId = R.id.refresh
                val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh)
                if (refresh != null) {
                    val root = view as ConstraintLayout
                    binding = SearchListBinding(root, inputSearch, recyclerView, refresh, 1)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        actionBar = null
        // Removal must use the same listener instance that initializeView added, which is why
        // scrollListener is held as a field; this stops the discarded RecyclerView from calling
        // back into the fragment.
        binding!!.recyclerView.removeOnScrollListener(scrollListener)
        binding!!.recyclerView.layoutManager = null
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            actionBar = (requireActivity() as MainActivity).getActionBarView()
            val title = actionBar!!.findViewById<TextView>(R.id.actionbar_title)
            actionBar!!.findViewById<ImageView>(R.id.avatar).visibility = View.GONE
            actionBar!!.findViewById<ImageButton>(R.id.home_button).visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            title.text = "لیست مشتریان"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewModel.customersLiveData.observe(viewLifecycleOwner, LiveDataObserver(5, CustomerLiveDataCallback(this, 0)))

        // Both pull-to-refresh and the initial load call loadCustomers with the same fixed
        // arguments.
        binding!!.refresh.setOnRefreshListener { CustomerViewModel.loadCustomers(viewModel, 1, "", 0) }

        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(5, CustomerLiveDataCallback(this, 1)))
        viewModel.errorMessage.observe(viewLifecycleOwner, LiveDataObserver(5, CustomerLiveDataCallback(this, 2)))
        // A fourth observer watches nextPageLiveData, which the other list fragments do not
        // subscribe to.
        viewModel.nextPageLiveData.observe(viewLifecycleOwner, LiveDataObserver(5, CustomerLiveDataCallback(this, 3)))

        initializeObserver()
        initializeView()

        // The initial load is posted so it runs after this method returns, by which point every
        // observer above is registered.
        binding!!.refresh.post { CustomerViewModel.loadCustomers(viewModel, 1, "", 0) }
    }

    private fun initializeObserver() {
        binding!!.inputSearch.addTextChangedListener(SearchTextWatcher(2, this))
    }

    private fun initializeView() {
        // Assigning the lateinit field here is what makes it usable; reading layoutManager before
        // the first onViewCreated throws UninitializedPropertyAccessException.
        layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.addOnScrollListener(scrollListener)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.adapter = adapter
    }

    lateinit var layoutManager: LinearLayoutManager

    /**
     * Constructed together with the fragment, so one instance serves every view this fragment
     * creates.
     */
    val scrollListener = CustomerScrollListener(this)
}
