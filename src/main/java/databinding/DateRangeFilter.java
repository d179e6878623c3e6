/*
 * Holds view references or filter values in plain public fields that callers set and read, casting
 * each one back to the type they stored. getRoot is the only method that acts on them.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Two roles in one class through untyped fields. As the view binding of dialog_filter_product, the
 * product filter sheet: root, the apply button (addFilter), the reset button (deleteAll), the
 * category, group and sub-category fields and the "in stock" switch (exist). As the invoice filter
 * that the general filter dialog fills and the list search sends: fromDate, toDate, customer
 * (name), fromNumber and toNumber, fromPrice and toPrice.
 */
public final class DateRangeFilter implements ViewBinding {
    public Object root;
    public Object addFilter;
    public Object deleteAll;
    public Object category;
    public Object group;
    public Object subCategory;
    public Object exist;
    public Object fromDate;
    public Object toDate;
    public Object customer;
    public Object fromNumber;
    public Object toNumber;
    public Object fromPrice;
    public Object toPrice;

    @Override
    public View getRoot() {
        // root must hold a View or null when getRoot is called; anything else throws
        // ClassCastException.
        return (View) root;
    }
}
