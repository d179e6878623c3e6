/*
 * Implements endless paging for the products list. When the list can no longer scroll down and has
 * come to rest, it requests the next page using the fragment's current search text and group
 * filter. The fragment's isLoading flag blocks repeat requests while a page is pending.
 */
package app.navigation;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.ui.poduct.ProductsFragment;
import com.cyvetro.p3integrator.ui.poduct.ProductsViewModel;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProductsScrollListener extends RecyclerView.OnScrollListener {
    public final ProductsFragment fragment;

    public ProductsScrollListener(ProductsFragment productsFragment) {
        this.fragment = productsFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ProductsFragment productsFragment = this.fragment;
        RecyclerView recyclerView2 = recyclerView;
        // Load the next page once the list is scrolled to the bottom and has settled
        if (!recyclerView2.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !productsFragment.isLoading) {
            // The page is incremented before the request, so the request asks for the new page:
            // from page 1, page 2 is loaded.
            productsFragment.currentPage++;
            String currentSearch = productsFragment.searchQuery;
            ProductsViewModel viewModel = productsFragment.getViewModel();
            int currentPage = productsFragment.currentPage;
            // The default chip is sent as null, meaning no group filter; any other chip id is sent
            // as the group.
            Integer groupId = productsFragment.selectedChipId == ProductsFragment.DEFAULT_FILTER_ID ? null : productsFragment.selectedChipId;
            // The lambda captures locals taken at scroll time, so later changes to the fragment's
            // search or chip do not affect this request.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadProductDetailsCoroutineKt.loadProductDetailsCoroutine(currentPage, currentSearch, viewModel, groupId, true, continuation));
            // This listener only sets isLoading; until something else clears it, no further pages
            // are requested.
            productsFragment.isLoading = true;
        }
    }
}
