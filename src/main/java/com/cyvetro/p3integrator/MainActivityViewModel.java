/*
 * Empty view model; all of its behaviour is inherited from BaseViewModel.
 */
package com.cyvetro.p3integrator;

import app.payment.BaseViewModel;

public final class MainActivityViewModel extends BaseViewModel{

}
