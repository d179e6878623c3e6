/*
 * Adds nothing to BaseViewModel except a constructor that builds a MutableLiveData.
 */
package com.cyvetro.p3integrator.ui;

import androidx.lifecycle.MutableLiveData;

import app.payment.BaseViewModel;

public final class Tab1ViewModel extends BaseViewModel {
    public Tab1ViewModel() {
        new MutableLiveData();
    }
}
