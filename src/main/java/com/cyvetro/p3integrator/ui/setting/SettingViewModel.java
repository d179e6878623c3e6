package com.cyvetro.p3integrator.ui.setting;

import androidx.lifecycle.MutableLiveData;

import com.cyvetro.p3integrator.models.Banks;

import app.payment.BaseViewModel;

/**
 * Exposes the loaded banks to the screen through LiveData.
 */
public final class SettingViewModel extends BaseViewModel {

    public final MutableLiveData<Banks> banks = new MutableLiveData<>();
}
