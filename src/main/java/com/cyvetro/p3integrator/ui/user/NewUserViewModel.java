package com.cyvetro.p3integrator.ui.user;

import androidx.lifecycle.MutableLiveData;

import app.payment.BaseViewModel;

/**
 * Carries the new-user save outcome and any error text to the screen.
 */
public final class NewUserViewModel extends BaseViewModel {

    public final MutableLiveData saveResult = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData toastMessage = new MutableLiveData();
}
