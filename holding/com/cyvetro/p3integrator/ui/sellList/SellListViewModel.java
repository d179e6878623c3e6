/*
 * An empty subclass of BaseViewModel with no fields or methods of its own.
 */
package com.cyvetro.p3integrator.ui.sellList;

import viewmodel.BaseViewModel;

public final class SellListViewModel extends BaseViewModel {
}
