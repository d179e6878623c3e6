package com.cyvetro.p3integrator.ui;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.payment.BaseViewModel;

/**
 * Exposes reportLiveData and a mutable reportRows list. Adds no behavior of its own.
 */
public final class ReportViewModel extends BaseViewModel {
    public final MutableLiveData reportLiveData = new MutableLiveData();
    public final ArrayList reportRows = new ArrayList();
    /** The load that fills reportRows; a view made while it runs starts no second one. */
    public kotlinx.coroutines.Job loadJob;
}
