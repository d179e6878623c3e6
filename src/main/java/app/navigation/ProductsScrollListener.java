package app.navigation;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.ui.poduct.ProductsFragment;
import com.cyvetro.p3integrator.ui.poduct.ProductsViewModel;

import async.Dispatchers;
import util.Checks;

public final class ProductsScrollListener extends RecyclerView.OnScrollListener {
    public final ProductsFragment fragment;

    public ProductsScrollListener(ProductsFragment productsFragment) {
        this.fragment = productsFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        ProductsFragment productsFragment = this.fragment;
        RecyclerView recyclerView2 = (RecyclerView) productsFragment.binding.recyclerView;
        // Load the next page once the list is scrolled to the bottom and has settled
        if (!recyclerView2.canScrollVertically(1) && i == 0 && !productsFragment.isLoading) {
            productsFragment.currentPage++;
            String currentSearch = productsFragment.searchQuery;
            ProductsViewModel viewModel = productsFragment.getViewModel();
            int currentPage = productsFragment.currentPage;
            Integer num = productsFragment.selectedChipId;
            Checks.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.IO, null, new LoadProductDetailsCoroutine(currentPage, currentSearch, viewModel, num, true, null), 2);
            productsFragment.isLoading = true;
        }
    }
}
