/*
 * Gathers the views of three different detail row layouts in one class, so a single binding type
 * can serve any of them. Each constructor fills the fields its layout has and sets every other
 * field to null. A caller must therefore know which constructor built an instance before touching
 * a field, because a field from another row type is null. root, number, id and nameValue are
 * present in all three. getRoot always returns the root passed in.
 */
package com.cyvetro.p3integrator.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the detail rows list_item_user, list_item_service and list_item_turnover, one
 * constructor for each (the callers look the views up themselves). Fields a row does not have stay
 * null.
 */
public final class DetailBinding implements ViewBinding {
    /**
     * Set from the root argument in every constructor and returned by getRoot.
     */
    public final ConstraintLayout root;
    public final TextView number;
    public final TextView id;
    /**
     * Null for turnover rows, so code wiring a row menu only finds a button on user and service
     * rows.
     */
    public final ImageButton more;
    public final TextView name;
    public final TextView nameValue;
    // list_item_user
    public final TextView mobile;
    public final TextView mobileValue;
    public final TextView registerFrom;
    public final TextView registerFromValue;
    public final TextView remainValue;
    // list_item_service
    public final TextView category;
    public final TextView categoryValue;
    /**
     * Shared by service and turnover rows, null for user rows.
     */
    public final TextView group;
    public final TextView groupValue;
    public final TextView priceValue;
    // list_item_turnover (also group and groupValue)
    public final TextView date;
    public final TextView fee;
    public final TextView feeValue;
    public final TextView inLabel;
    public final TextView inValue;

    /** list_item_user. */
    public DetailBinding(ConstraintLayout root, TextView id, TextView mobile, TextView mobileValue,
            ImageButton more, TextView name, TextView nameValue, TextView number, TextView registerFrom,
            TextView registerFromValue, TextView remainValue) {
        // The parameters are in alphabetical order of their names, not in field order. All but
        // more are TextViews, so passing two in swapped order still compiles and binds the wrong
        // view.
        this.root = root;
        this.id = id;
        this.mobile = mobile;
        this.mobileValue = mobileValue;
        this.more = more;
        this.name = name;
        this.nameValue = nameValue;
        this.number = number;
        this.registerFrom = registerFrom;
        this.registerFromValue = registerFromValue;
        this.remainValue = remainValue;
        // This layout has no service or turnover views, but every final field must still be
        // assigned, hence the explicit nulls.
        this.category = null;
        this.categoryValue = null;
        this.group = null;
        this.groupValue = null;
        this.priceValue = null;
        this.date = null;
        this.fee = null;
        this.feeValue = null;
        this.inLabel = null;
        this.inValue = null;
    }

    /** list_item_service. */
    public DetailBinding(ConstraintLayout root, TextView category, TextView categoryValue, TextView group,
            TextView groupValue, TextView id, ImageButton more, TextView name, TextView nameValue,
            TextView number, TextView priceValue) {
        // The parameters are again in alphabetical order of their names. The user and turnover
        // fields are set to null below.
        this.root = root;
        this.category = category;
        this.categoryValue = categoryValue;
        this.group = group;
        this.groupValue = groupValue;
        this.id = id;
        this.more = more;
        this.name = name;
        this.nameValue = nameValue;
        this.number = number;
        this.priceValue = priceValue;
        this.mobile = null;
        this.mobileValue = null;
        this.registerFrom = null;
        this.registerFromValue = null;
        this.remainValue = null;
        this.date = null;
        this.fee = null;
        this.feeValue = null;
        this.inLabel = null;
        this.inValue = null;
    }

    /** list_item_turnover. */
    public DetailBinding(ConstraintLayout root, TextView date, TextView fee, TextView feeValue, TextView group,
            TextView groupValue, TextView id, TextView inLabel, TextView inValue, TextView nameValue,
            TextView number) {
        // The parameters are in alphabetical order of their names. This layout has no menu button
        // and no name label, so more and name are null here, unlike in the other two rows.
        this.root = root;
        this.date = date;
        this.fee = fee;
        this.feeValue = feeValue;
        this.group = group;
        this.groupValue = groupValue;
        this.id = id;
        this.inLabel = inLabel;
        this.inValue = inValue;
        this.nameValue = nameValue;
        this.number = number;
        this.more = null;
        this.name = null;
        this.mobile = null;
        this.mobileValue = null;
        this.registerFrom = null;
        this.registerFromValue = null;
        this.remainValue = null;
        this.category = null;
        this.categoryValue = null;
        this.priceValue = null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
