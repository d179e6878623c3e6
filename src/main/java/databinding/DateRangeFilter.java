package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Two roles in one class through untyped fields: the view binding of the product filter sheet
 * (root, switchView, groupInput, categoryInput, subCategoryEdit) and the invoice filter values that
 * the general filter dialog fills (fromDate, toDate, customer, invoice, switchView, product,
 * service) and the list search sends.
 */
public final class DateRangeFilter implements ViewBinding {
    public Object root;
    public Object switchView;
    public Object groupInput;
    public Object categoryInput;
    public Object subCategoryEdit;
    public Object fromDate;
    public Object toDate;
    public Object customer;
    public Object invoice;
    public Object product;
    public Object service;

    @Override
    public View getRoot() {
        return (View) root;
    }
}
