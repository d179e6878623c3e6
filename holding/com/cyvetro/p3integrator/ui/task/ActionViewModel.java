/*
 * Extends BaseViewModel with one public MutableLiveData field, result, whose changes observers can
 * watch.
 */
package com.cyvetro.p3integrator.ui.task;

import androidx.lifecycle.MutableLiveData;

import viewmodel.BaseViewModel;

public final class ActionViewModel extends BaseViewModel {

    public final MutableLiveData result = new MutableLiveData<>();
}
