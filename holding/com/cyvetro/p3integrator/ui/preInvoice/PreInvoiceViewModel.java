/*
 * An empty subclass of BaseViewModel, so all its behavior is inherited.
 */
package com.cyvetro.p3integrator.ui.preInvoice;

import viewmodel.BaseViewModel;

public final class PreInvoiceViewModel extends BaseViewModel {
}
