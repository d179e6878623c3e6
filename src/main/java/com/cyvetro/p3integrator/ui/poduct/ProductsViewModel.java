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
     * empty search, and bit 4 gives a null filter. For example, mask 6 keeps i but uses "" and
     * null.
     */
    public static void searchProducts(ProductsViewModel productsViewModel, int i, String str, Integer num, int i2) {
        int i3 = (i2 & 1) != 0 ? 1 : i;
        String str2 = (i2 & 2) != 0 ? "" : str;
        Integer num2 = (i2 & 4) != 0 ? null : num;
        // Calling a method on the receiver throws NullPointerException at once if the view model
        // is null.
        productsViewModel.getClass();
        Intrinsics.checkNotNullParameter(str2, "search");
        // viewModelScope cancels this work when the ViewModel is cleared, so a late search result
        // is dropped.
        BuildersKt.launch(ViewModelKt.getViewModelScope(productsViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> LoadProductDetailsCoroutineKt.loadProductDetailsCoroutine(i3, str2, productsViewModel, num2, false, continuation));
    }
}
