/*
 * Handles two events for the products list screen in one object. A pull-to-refresh restarts the
 * product search from page one. An activity result is handed to ProductsResultCoroutine on the
 * main dispatcher, inside the fragment's lifecycle scope.
 */
package app.navigation;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvetro.p3integrator.ui.poduct.ProductsFragment;
import com.cyvetro.p3integrator.ui.poduct.ProductsViewModel;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class ProductsFragmentListeners implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    public final ProductsFragment fragment;

    public ProductsFragmentListeners(ProductsFragment productsFragment) {
        this.fragment = productsFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ProductsFragment fragment = this.fragment;
        Intrinsics.checkNotNull(result);
        // The lifecycle scope cancels the coroutine when the fragment's lifecycle ends. The main
        // dispatcher is used because the coroutine shows toasts and reads the fragment.
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(fragment);
        BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ProductsResultCoroutine(result, fragment, null));
    }

    @Override
    public final void onRefresh() {
        ProductsFragment fragment = this.fragment;
        // Resetting currentPage makes the scroll listener's next increment continue from page 2
        // instead of from the page reached before the refresh.
        fragment.currentPage = 1;
        // Mask 14 leaves the search, chip and paging arguments at their defaults
        ProductsViewModel.searchProducts(fragment.getViewModel(), fragment.currentPage, null, null, 14);
    }
}
