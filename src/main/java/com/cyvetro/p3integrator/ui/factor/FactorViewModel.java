package com.cyvetro.p3integrator.ui.factor;

import androidx.lifecycle.MutableLiveData;

import app.payment.BaseViewModel;

/**
 * Exposes factorLiveData and remainLiveData. Nothing in this class posts to them.
 */
public final class FactorViewModel extends BaseViewModel {
    public final MutableLiveData factorLiveData = new MutableLiveData();
    public final MutableLiveData remainLiveData = new MutableLiveData();
}
