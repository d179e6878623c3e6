/*
 * An empty subclass of BaseViewModel that declares no members of its own.
 */
package com.cyvetro.p3integrator.ui.returnInvoice;

import viewmodel.BaseViewModel;

public final class ReturnInvoiceViewModel extends BaseViewModel {
}
