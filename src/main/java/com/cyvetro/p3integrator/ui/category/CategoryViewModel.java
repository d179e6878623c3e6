/*
 * Adds no members to BaseViewModel; all behaviour comes from the base class.
 */
package com.cyvetro.p3integrator.ui.category;

import app.payment.BaseViewModel;

public final class CategoryViewModel extends BaseViewModel {
}
