/*
 * ViewModel that adds no state or behavior beyond BaseViewModel.
 */
package com.cyvetro.p3integrator.ui.group;

import app.payment.BaseViewModel;

public final class GroupViewModel extends BaseViewModel {
}
