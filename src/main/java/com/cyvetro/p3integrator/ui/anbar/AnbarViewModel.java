/*
 * Adds no members to BaseViewModel; all behaviour comes from the base class.
 */
package com.cyvetro.p3integrator.ui.anbar;

import app.payment.BaseViewModel;

public final class AnbarViewModel extends BaseViewModel {
}
