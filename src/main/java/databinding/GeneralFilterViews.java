/*
 * Holds the filter sheet's two buttons and seven text inputs, with the NestedScrollView as root.
 * The constructor fills the last three fields with the very same objects as fromDateView,
 * toDateView and nameView. Writing or clearing through either name therefore changes one widget;
 * the aliases are not separate inputs.
 */
package databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of dialog_filter, the general filter sheet of the public list. The listeners read
 * the inputs under other names: startDate and endDate are fromDateView and toDateView; customerView
 * is nameView.
 */
public final class GeneralFilterViews implements ViewBinding {
    public final NestedScrollView root;
    public final MaterialButton addFilter;
    public final MaterialButton deleteAll;
    public final TextInputEditText fromDateView;
    public final TextInputEditText fromNumberView;
    public final TextInputEditText fromPriceView;
    public final TextInputEditText nameView;
    public final TextInputEditText toDateView;
    public final TextInputEditText toNumberView;
    public final TextInputEditText toPriceView;
    /**
     * Same reference as fromDateView, so code that resets or counts the inputs must not treat it
     * as a second field.
     */
    public final TextInputEditText startDate;
    public final TextInputEditText endDate;
    public final TextInputEditText customerView;

    /**
     * Takes seven text inputs, not ten, because the three aliases have no parameters of their own.
     */
    public GeneralFilterViews(NestedScrollView root, MaterialButton addFilter, MaterialButton deleteAll,
            TextInputEditText fromDateView, TextInputEditText fromNumberView, TextInputEditText fromPriceView,
            TextInputEditText nameView, TextInputEditText toDateView, TextInputEditText toNumberView,
            TextInputEditText toPriceView) {
        this.root = root;
        this.addFilter = addFilter;
        this.deleteAll = deleteAll;
        this.fromDateView = fromDateView;
        this.fromNumberView = fromNumberView;
        this.fromPriceView = fromPriceView;
        this.nameView = nameView;
        this.toDateView = toDateView;
        this.toNumberView = toNumberView;
        this.toPriceView = toPriceView;
        // The aliases are copied from the parameters, so they always equal their primary fields,
        // including when a caller passes null.
        this.startDate = fromDateView;
        this.endDate = toDateView;
        this.customerView = nameView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
