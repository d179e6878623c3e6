/*
 * Shows a searchable, pull-to-refresh list backed by AnbarViewModel. onCreateView inflates the
 * layout and builds a SearchListBinding by hand. onViewCreated sets the shared action bar title,
 * subscribes the view model's list, loading and error LiveData through AnbarLiveDataCallback, and
 * wires the search box and the refresh gesture to the view model. The binding exists only between
 * onCreateView and onDestroyView, and every helper dereferences it with !!, so they may only run
 * inside that window.
 */
package com.cyvetro.p3integrator.ui.anbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.adapter.AnbarAdapter
import anbarlist.AnbarLiveDataCallback
import callbacks.AnbarCallback
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import databinding.SearchListBinding
import app.di.LiveDataObserver
import app.publiclist.SearchTextWatcher
import app.payment.PaymentFragment

class AnbarFragment : PaymentFragment(), AnbarCallback {

    val viewModel by viewModels<AnbarViewModel>()
    var binding: SearchListBinding? = null
    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it so
     * the old RecyclerView can be released.
     */
    val adapter: AnbarAdapter = AnbarAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Lookups go from input_search to recycler_view to refresh; if recycler_view is absent,
        // missingId still holds its id when the chain falls through, so the exception names that
        // view. The cast assumes the layout root is a ConstraintLayout and otherwise throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.fragment_anbar, container, false)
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
                    binding = SearchListBinding(root, inputSearch, recyclerView, refresh, 0)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the layout manager and adapter before dropping the binding cuts the link from
        // the long-lived adapter to the destroyed RecyclerView.
        binding!!.recyclerView.layoutManager = null
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title setup is best effort: a host that is not MainActivity, or an action bar without
        // actionbar_title, ends in a logged exception, and the list setup below still runs.
        try {
            val title = (requireActivity() as MainActivity).getActionBarView().findViewById<TextView>(R.id.actionbar_title)
            title.visibility = View.VISIBLE
            title.text = "لیست انبار"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view rather than with
        // the fragment; each callback is built with a different integer for its stream.
        viewModel.anbar.observe(viewLifecycleOwner, LiveDataObserver(4, AnbarLiveDataCallback(this, 0)))

        binding!!.refresh.setOnRefreshListener { viewModel.search() }

        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(4, AnbarLiveDataCallback(this, 1)))
        viewModel.errorMessage.observe(viewLifecycleOwner, LiveDataObserver(4, AnbarLiveDataCallback(this, 2)))

        initializeObserver()
        initializeView()
        viewModel.search()
    }

    private fun initializeObserver() {
        binding!!.inputSearch.addTextChangedListener(SearchTextWatcher(1, this))
    }

    private fun initializeView() {
        binding!!.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = adapter

        // post defers this search until the refresh view's message queue runs it, after the
        // current setup pass has finished.
        binding!!.refresh.post { viewModel.search() }
    }
}
