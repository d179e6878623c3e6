/*
 * Holds an observable string, content, and a plain integer, position, that nothing observes.
 */
package com.cyvetro.p3integrator.ui;

import androidx.lifecycle.MutableLiveData;

import viewmodel.BaseViewModel;

public final class Tab2ViewModel extends BaseViewModel {

    public final MutableLiveData<String> content = new MutableLiveData<>();

    public int position;
}
