/*
 * Holds the views of one invoice row, so an adapter can fill the row without repeated lookups. The
 * caller finds the views and passes them in, and nothing here checks them for null.
 */
package com.cyvetro.p3integrator.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of list_item_invoice (an invoice row of the public list). */
public final class ItemInvoiceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView dateTime;
    public final TextView id;
    public final ImageButton more;
    public final TextView nameValue;
    public final TextView number;
    public final TextView offValue;
    public final TextView priceValue;
    public final TextView taxValue;

    public ItemInvoiceBinding(ConstraintLayout root, TextView dateTime, TextView id, ImageButton more,
            TextView nameValue, TextView number, TextView offValue, TextView priceValue, TextView taxValue) {
        // The parameters are in alphabetical order of their names. Seven of them are TextViews, so
        // passing two in the wrong order compiles but shows values in the wrong places.
        this.root = root;
        this.dateTime = dateTime;
        this.id = id;
        this.more = more;
        this.nameValue = nameValue;
        this.number = number;
        this.offValue = offValue;
        this.priceValue = priceValue;
        this.taxValue = taxValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
