package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Two roles in one class through untyped fields. As the view binding of dialog_filter_product, the
 * product filter sheet: first the root, second the apply button, third the reset button, fourth
 * the category field, fifth the group field, sixth the sub-category field, seventh the "in stock"
 * switch. As the invoice filter that the general filter dialog fills and the list search sends:
 * fromDate, toDate, customer (name), invoice and switchView (from and to number), product and
 * service (from and to price).
 */
public final class DateRangeFilter implements ViewBinding {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
    public Object fromDate;
    public Object toDate;
    public Object customer;
    public Object invoice;
    public Object switchView;
    public Object product;
    public Object service;

    @Override
    public View getRoot() {
        return (View) first;
    }
}
