package com.cyvetro.p3integrator.ui.poduct;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.navigation.LoadProductDetailsCoroutineKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import app.payment.BaseViewModel;

public final class ProductsViewModel extends BaseViewModel {

    public final MutableLiveData products = new MutableLiveData();
    public final MutableLiveData nextPageLiveData = new MutableLiveData();
    public final MutableLiveData productGroups = new MutableLiveData();

    /**
     * Static entry point that fills in defaults by bit mask: bit 1 gives page 1, bit 2 gives an
     * empty search, and bit 4 gives a null filter. For example, mask 6 keeps page but uses "" and
     * null.
     */
    public static void searchProducts(ProductsViewModel viewModel, int page, String search, Integer filterId, int defaultsMask) {
        int page2 = (defaultsMask & 1) != 0 ? 1 : page;
        String search2 = (defaultsMask & 2) != 0 ? "" : search;
        Integer filterId2 = (defaultsMask & 4) != 0 ? null : filterId;
        // Calling a method on the receiver throws NullPointerException at once if the view model
        // is null.
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(search2, "search");
        // viewModelScope cancels this work when the ViewModel is cleared, so a late search result
        // is dropped.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadProductDetailsCoroutineKt.loadProductDetailsCoroutine(page2, search2, viewModel, filterId2, false, continuation));
    }
}
