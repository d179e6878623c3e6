/*
 * Shows a report list with pull-to-refresh. onCreateView inflates the layout and binds its two
 * required children. onViewCreated wires the list, observes the view model's loading flag, error
 * message and report data through ReportObserver, and then starts a load. onDestroyView detaches
 * the list and drops the binding. Loads run through ReportLoader in viewModelScope, and results
 * reach the screen through the observed LiveData.
 */
package app.publiclist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.adapter.ReportAdapter
import com.cyvetro.p3integrator.databinding.TwoChildBinding
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.ui.ReportViewModel
import app.di.LiveDataObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportFragment : ReportFragmentBase() {
    companion object { val INITIAL_FLAG = 0 }
    /**
     * Set only between onCreateView and onDestroyView; observers and the refresh listener read it
     * with !!, so they must run while the view exists.
     */
    var binding: TwoChildBinding? = null
    val viewModel: ReportViewModel by viewModels()
    val adapter = ReportAdapter()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_report, container, false)
        // Holds the id of the child being looked up, so the exception names whichever lookup
        // failed first.
        var missingId = R.id.recycler_view
        val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recycler_view)
        if (recyclerView != null) {
            missingId = R.id.refresh
            val refresh: SwipeRefreshLayout? = ViewBindings.findChildViewById(view, R.id.refresh)
            if (refresh != null) {
                val root = view as FrameLayout
                binding = TwoChildBinding(root, recyclerView, refresh, 4)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.recyclerView as RecyclerView).adapter = null
        (binding!!.recyclerView as RecyclerView).layoutManager = null
        // The adapter is a fragment field that outlives the view, so it and the layout manager are
        // detached first to keep them from holding the destroyed RecyclerView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.recyclerView as RecyclerView).setHasFixedSize(true)
        (binding!!.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (binding!!.recyclerView as RecyclerView).adapter = adapter
        // Observers are bound to viewLifecycleOwner, so they stop with the view; the first
        // ReportObserver argument chooses spinner, error or list handling.
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(3, ReportObserver(0, this)))
        viewModel.errorMessage.observe(viewLifecycleOwner, LiveDataObserver(3, ReportObserver(1, this)))
        viewModel.reportLiveData.observe(viewLifecycleOwner, LiveDataObserver(3, ReportObserver(2, this)))
        // Loading runs on IO in viewModelScope, so it is not cancelled with the view, and restarts
        // each time the view is created, unless the load of an earlier view still runs.
        fun loadOnce() {
            // isActive != true also holds for a null job, so the first call always launches.
            if (viewModel.loadJob?.isActive != true) viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) { ReportLoader(viewModel).load() }
        }
        loadOnce()
        // A pull loads the three cards again (or leaves a running load to end); the loading flag
        // ends the spinner.
        (binding!!.refresh as SwipeRefreshLayout).setOnRefreshListener { loadOnce() }
    }
}
