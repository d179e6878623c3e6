/*
 * Holds the already-found views of one product row: label and value pairs, a menu button, and a
 * top section made of a container and a divider. An adapter can then bind a product without
 * repeated lookups. Views are stored exactly as given, with no null checks, so a missing view
 * shows up as a null field only when it is used.
 */
package com.cyvetro.p3integrator.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of list_item_product (a product row of the public list). */
public final class ListItemProductBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView category;
    public final TextView categoryValue;
    public final TextView count;
    public final TextView countValue;
    public final TextView group;
    public final TextView groupValue;
    public final TextView id;
    public final ImageButton more;
    public final TextView name;
    public final TextView nameValue;
    public final TextView number;
    public final TextView price;
    public final TextView priceValue;
    /**
     * Typed as a plain View, so whatever widget the layout uses as the divider fits.
     */
    public final View topDivider;
    public final LinearLayout topLayout;

    public ListItemProductBinding(ConstraintLayout root, TextView category, TextView categoryValue, TextView count,
            TextView countValue, TextView group, TextView groupValue, TextView id, ImageButton more,
            TextView name, TextView nameValue, TextView number, TextView price, TextView priceValue,
            View topDivider, LinearLayout topLayout) {
        // The parameters are in alphabetical order of their names. Twelve of them are TextViews,
        // so a swapped pair compiles and silently puts text into the wrong view.
        this.root = root;
        this.category = category;
        this.categoryValue = categoryValue;
        this.count = count;
        this.countValue = countValue;
        this.group = group;
        this.groupValue = groupValue;
        this.id = id;
        this.more = more;
        this.name = name;
        this.nameValue = nameValue;
        this.number = number;
        this.price = price;
        this.priceValue = priceValue;
        this.topDivider = topDivider;
        this.topLayout = topLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
