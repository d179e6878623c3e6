/*
 * Drives paging for the customer list. At the bottom of the list it launches
 * LoadCustomersCoroutine off the main thread for the next page and marks the fragment as loading.
 * CustomerLiveDataCallback clears that mark when loading ends and resets page when a first page
 * arrives.
 */
package customerlist

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.customer.LoadCustomersCoroutine
import com.cyvetro.p3integrator.ui.customer.CustomersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Asks for the next page of customers, with the current search text, once the list is scrolled
 * to its end and has settled. page is the last page asked for; a first page resets it.
 */
class CustomerScrollListener(private val fragment: CustomersFragment) : RecyclerView.OnScrollListener() {
    var page = 1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.isLoading) {
            // Pre-increment: with page 1 the request is for page 2, and page stays 2.
            val next = ++page
            // The search text and view model are read on the main thread before launch, so the
            // coroutine uses the values from the moment of the scroll.
            val search = fragment.searchText
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                LoadCustomersCoroutine(next, search, viewModel, true).invoke(this)
            }
            // Cleared when the request finishes (loading false), so one page is asked for at a time.
            fragment.isLoading = true
        }
    }
}
