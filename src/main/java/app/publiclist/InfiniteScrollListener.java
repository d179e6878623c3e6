/*
 * Requests the next page of PublicListFragment's list when its RecyclerView comes to rest at the
 * bottom. It reads the fragment's last query, filters and extra query, raises the page counter and
 * calls PublicListViewModel.searchWithDefaults. It then sets isPaging, which blocks further
 * requests until PublicListObserver clears it on the next delivery.
 */
package app.publiclist;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.enums.EServiceType;
import com.cyvetro.p3integrator.ui.PublicListFragment;
import com.cyvetro.p3integrator.ui.PublicListViewModel;
import app.di.PersianDateFormatter;
import app.item.ProductFilter;
import kotlin.jvm.internal.Intrinsics;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final PublicListFragment fragment;

    public InfiniteScrollListener(PublicListFragment publicListFragment) {
        this.fragment = publicListFragment;
    }

    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        PublicListFragment publicListFragment = this.fragment;
        var listBinding = publicListFragment.binding;
        // A null binding throws a NullPointerException instead of skipping the event.
        Intrinsics.checkNotNull(listBinding);
        // load the next page once the list is scrolled to the bottom and has settled
        if (!listBinding.recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && !publicListFragment.isPaging) {
            String query = publicListFragment.lastQuery;
            // Raised before the request, so a counter at 1 asks for page 2.
            publicListFragment.page++;
            PublicListViewModel viewModel = publicListFragment.getViewModel();
            EServiceType eServiceType = publicListFragment.type;
            if (eServiceType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("type");
                throw null;
            }
            int page = publicListFragment.page;
            PersianDateFormatter persianDateFormatter = publicListFragment.rangeFilter;
            ProductFilter productFilter = publicListFragment.productFilter;
            // Any filter reset by DialogResetListener is passed here as null.
            PublicListViewModel.searchWithDefaults(viewModel, eServiceType, page, query, publicListFragment.invoiceFilter, persianDateFormatter, productFilter, publicListFragment.extraQuery, false, 128);
            // Until PublicListObserver clears this flag, idle events at the bottom request
            // nothing.
            publicListFragment.isPaging = true;
        }
    }
}
