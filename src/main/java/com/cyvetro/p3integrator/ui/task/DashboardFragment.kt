/*
 * Shows a dashboard grid: it builds the view binding by hand from fragment_dashboard, sets up the
 * shared action bar, and connects a search field, a four-column grid and two LiveData streams from
 * DashboardViewModel to one GridAdapter. onCreateView must succeed first, because onViewCreated
 * and onDestroyView dereference binding with !!. onDestroyView clears binding again, so a use
 * between destroy and the next create would throw. The fragment itself is handed to the adapter,
 * span lookup, search watcher and observers as their reference back to the screen.
 */
package com.cyvetro.p3integrator.ui.task

import app.adapter.GridAdapter
import app.adapter.GridCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.google.android.material.chip.ChipGroup
import app.publiclist.SearchTextWatcher
import dashboard.DashboardObserver
import dashboard.DashboardSpanLookup
import app.payment.PaymentFragment
import databinding.FragmentDashboardBinding
import app.di.LiveDataObserver

/**
 * Builds its binding by hand rather than through inflate(), so the view ids in fragment_dashboard
 * must match the four lookups below. It is also the GridCallback handed to its own adapter.
 */
class DashboardFragment : PaymentFragment(), GridCallback {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Non-null only from a successful onCreateView until onDestroyView. Every later access uses
     * !!, so a call outside that window throws.
     */
    var binding: FragmentDashboardBinding? = null
    /**
     * viewModels() scopes the view model to this fragment rather than to its view, so items and
     * headerItems outlive onDestroyView and are reused when the view is recreated.
     */
    val viewModel: DashboardViewModel by viewModels()
    /**
     * Created once per fragment instance, so it outlives each view. onDestroyView sets the
     * RecyclerView's adapter to null, which unregisters the RecyclerView from this adapter so the
     * destroyed view is not kept alive through it.
     */
    val adapter = GridAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root: View = inflater.inflate(R.layout.fragment_dashboard, container, false)
        // Every bound view is required; the first missing one is reported
        var missingId = R.id.chip_group
        val chipGroup = ViewBindings.findChildViewById<ChipGroup>(root, R.id.chip_group)
        if (chipGroup != null) {
            // missingId always moves one step ahead of the lookup that follows. If chip_group is
            // found but chip_group_layout is not, the throw reports chip_group_layout.
            missingId = R.id.chip_group_layout
            // The scroll view is only checked for presence. The binding constructor takes just the
            // root and three child views.
            if (ViewBindings.findChildViewById<HorizontalScrollView>(root, R.id.chip_group_layout) != null) {
                missingId = R.id.input_search
                val inputSearch = ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.input_search)
                if (inputSearch != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
                    if (recyclerView != null) {
                        // The cast requires fragment_dashboard's root to be a LinearLayout; any
                        // other root type fails here with a ClassCastException rather than the
                        // missing-view error.
                        binding = FragmentDashboardBinding(root as LinearLayout, chipGroup, inputSearch, recyclerView)

                        (requireActivity() as AppCompatActivity).supportActionBar?.show()

                        return binding!!.root
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, so the message names the
        // exact layout id that was absent.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter is detached before the layout manager, and both go before binding is
        // cleared, while the !! accesses can still succeed.
        binding!!.recyclerView.adapter = null
        binding!!.recyclerView.layoutManager = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A host that is not MainActivity, or an action bar view lacking one of these ids, ends up
        // in the catch. The error is only printed, and the grid setup below still runs.
        try {
            val mainActivity = requireActivity() as MainActivity
            val actionLayout = mainActivity.getActionBarView()
            val title = actionLayout.findViewById<TextView>(R.id.actionbar_title)
            val avatar = actionLayout.findViewById<ImageView>(R.id.avatar)
            val goHome = actionLayout.findViewById<ImageButton>(R.id.home_button)
            val filter = actionLayout.findViewById<ImageButton>(R.id.filter)
            // Shows the avatar and title and hides the home and filter buttons, so this screen
            // always resets those shared action-bar views it reuses.
            avatar.visibility = VISIBLE
            goHome.visibility = GONE
            filter.visibility = GONE
            title.visibility = VISIBLE
            title.text = "داشبورد"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding!!.inputSearch
            .addTextChangedListener(SearchTextWatcher(4, this))

        // Declares that adapter updates never change the RecyclerView's own size, so item changes
        // need not trigger a full relayout of its parent.
        binding!!.recyclerView.setHasFixedSize(true)

        // Four spans in total. GridLayoutManager rejects any span size from DashboardSpanLookup
        // above 4, so every item must take between 1 and 4 columns.
        val gridLayoutManager =
            GridLayoutManager(requireContext(), 4)
        gridLayoutManager.spanSizeLookup =
            DashboardSpanLookup(
                this
            )
        binding!!.recyclerView.layoutManager = gridLayoutManager
        binding!!.recyclerView.adapter = adapter

        // The observers are tied to viewLifecycleOwner, so they are removed in onDestroyView and
        // re-added on the next onViewCreated without piling up. The two wrappers differ only in
        // the second DashboardObserver argument, 0 for filteredItems and 1 for headers.
        viewModel.filteredItems.observe(viewLifecycleOwner, LiveDataObserver(12, DashboardObserver(this, 0)))
        viewModel.headers.observe(viewLifecycleOwner, LiveDataObserver(12, DashboardObserver(this, 1)))

        // postValue delivers on the main thread after this method returns. Every new view
        // therefore starts from the stored headerItems and the full items list, replacing any
        // earlier filtered list.
        viewModel.headers.postValue(viewModel.headerItems)
        viewModel.filteredItems.postValue(viewModel.items)
    }
}
