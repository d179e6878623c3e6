/*
 * ViewModel whose only added state is a preview flag, which starts false.
 */
package com.cyvetro.p3integrator.ui.factor.sell;

import app.payment.BaseViewModel;

public final class CreateSelteRioViewModel extends BaseViewModel {

    public boolean preview;
}
