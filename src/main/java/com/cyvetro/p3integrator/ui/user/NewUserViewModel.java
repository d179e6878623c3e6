package com.cyvetro.p3integrator.ui.user;

import androidx.lifecycle.MutableLiveData;

import app.payment.BaseViewModel;

/**
 * Carries the outcomes of saving and updating a person, and the texts to toast, to the screen.
 */
public final class NewUserViewModel extends BaseViewModel {

    public final MutableLiveData saveResult = new MutableLiveData();
    public final MutableLiveData updateResult = new MutableLiveData();
    public final MutableLiveData toastMessage = new MutableLiveData();
}
