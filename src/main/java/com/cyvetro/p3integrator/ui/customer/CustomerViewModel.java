/*
 * Loads customers in the background. The static loadCustomers fills in defaults for page and
 * search, then launches a LoadCustomersCoroutine on the IO dispatcher in the view model scope.
 */
package com.cyvetro.p3integrator.ui.customer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.customer.LoadCustomersCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import app.payment.BaseViewModel;

public final class CustomerViewModel extends BaseViewModel {
    public final MutableLiveData customersLiveData = new MutableLiveData();
    public final MutableLiveData nextPageLiveData = new MutableLiveData();

    /**
     * Bit 1 sets page to 1 and bit 2 sets search to empty, so mask 3 loads the first page
     * unfiltered. No Job is returned, so the load can't be cancelled from here.
     */
    public static void loadCustomers(CustomerViewModel customerViewModel, int page, String search, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            page = 1;
        }
        if ((defaultsMask & 2) != 0) {
            search = "";
        }
        // A null view model throws here, before search is checked or anything is launched.
        customerViewModel.getClass();
        Intrinsics.checkNotNullParameter(search, "search");
        BuildersKt.launch(ViewModelKt.getViewModelScope(customerViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadCustomersCoroutine(page, search, customerViewModel, false)::invoke);
    }
}
