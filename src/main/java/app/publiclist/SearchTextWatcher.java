/*
 * A single TextWatcher serves several list screens, and its kind picks the screen once the text
 * has changed. target is that screen's fragment, cast to the class the kind expects. Kind 0
 * launches SearchInputHandler in the fragment's lifecycle scope. Kind 1 launches an inventory
 * fetch on the IO dispatcher, and kinds 2 and 3 call static load helpers on their view models.
 * Kind 4 filters dashboard menu items in memory. Kind 5 and any other kind have no effect, and the
 * before and during hooks are empty.
 */
package app.publiclist;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.cyvetro.p3integrator.ui.PublicListFragment;
import com.cyvetro.p3integrator.ui.anbar.AnbarFragment;
import com.cyvetro.p3integrator.ui.anbar.AnbarViewModel;
import com.cyvetro.p3integrator.ui.customer.CustomerViewModel;
import com.cyvetro.p3integrator.ui.customer.CustomersFragment;
import com.cyvetro.p3integrator.ui.poduct.ProductsFragment;
import com.cyvetro.p3integrator.ui.poduct.ProductsViewModel;
import com.cyvetro.p3integrator.ui.task.DashboardFragment;
import com.cyvetro.p3integrator.ui.task.DashboardViewModel;

import java.util.ArrayList;

import app.menu.MenuItem;
import app.payment.BaseViewModel;
import app.payment.FetchInventoryPage;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;

public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * The fragment for the chosen kind. A target of the wrong class makes the cast in that branch
     * throw ClassCastException.
     */
    public final Object target;

    public SearchTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(final Editable editable) {
        switch (this.kind) {
            case 0:
                PublicListFragment publicListFragment = (PublicListFragment) this.target;
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(publicListFragment);
                // Using the fragment's lifecycle scope ties the search to the fragment, so it is
                // cancelled when the fragment's lifecycle is destroyed.
                BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SearchInputHandler(publicListFragment, editable)::invoke);
                return;
            case 1:
                // For kinds 1 to 3, a null editable throws NullPointerException here.
                Intrinsics.checkNotNull(editable);
                if (editable.length() > 2) {
                    AnbarViewModel viewModel = ((AnbarFragment) this.target).getViewModel();
                    String query = editable.toString();
                    // The query is copied to a String before launch, so later typing cannot change
                    // the text this fetch uses. Every such fetch asks for page 1.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new FetchInventoryPage(1, query, viewModel).run(continuation));
                    return;
                }
                if (editable.length() == 0) {
                    // Clearing the box reloads page 1 through searchWithDefaults; one or two
                    // characters do nothing.
                    BaseViewModel.searchWithDefaults(((AnbarFragment) this.target).getViewModel(), 1, 2);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNull(editable);
                if (editable.length() > 2) {
                    CustomerViewModel.loadCustomers(((CustomersFragment) this.target).getViewModel(), 1, editable.toString(), 4);
                } else if (editable.length() == 0) {
                    // An empty box loads page 1 with a null query instead of an empty string.
                    CustomerViewModel.loadCustomers(((CustomersFragment) this.target).getViewModel(), 1, null, 6);
                }
                ((CustomersFragment) this.target).searchText = String.valueOf(editable);
                return;
            case 3:
                final ProductsFragment productsFragment = (ProductsFragment) this.target;
                // currentPage is reset before the length check, so even a length that starts no
                // search leaves paging at 1.
                productsFragment.currentPage = 1;
                Intrinsics.checkNotNull(editable);
                if (editable.length() > 2) {
                    ProductsViewModel.searchProducts(productsFragment.getViewModel(), productsFragment.currentPage, editable.toString(), null, 12);
                } else if (editable.length() == 0) {
                    ProductsViewModel.searchProducts(productsFragment.getViewModel(), productsFragment.currentPage, null, null, 14);
                }
                productsFragment.searchQuery = String.valueOf(editable);
                return;
            case 4:
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                DashboardViewModel dashboardViewModel = dashboardFragment.getViewModel();
                // Dashboard filtering uses no network: it rebuilds the shown list from the view
                // model's full items.
                String query = String.valueOf(editable);
                ArrayList items = dashboardViewModel.items;
                ArrayList matches = new ArrayList();
                for (Object item : items) {
                    // Matching is case-sensitive. An empty query is contained in every title, so
                    // clearing the box brings back the full menu.
                    if (StringsKt.contains(((MenuItem) item).title, query, false)) {
                        matches.add(item);
                    }
                }
                // postValue replaces filteredItems with a new list each time; items itself is
                // never changed.
                dashboardViewModel.filteredItems.postValue(matches);
                return;
            case 5:
                // Neither the debtor nor the creditor choice changes anything yet.
                String text = String.valueOf(editable);
                if (Intrinsics.areEqual(text, "بدهکار")) {
                    return;
                } else {
                    if (Intrinsics.areEqual(text, "بستانکار")) {
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
