/*
 * Stores, for either of two layouts, views the caller has already looked up, as final typed
 * fields. Each constructor fills the fields of its own layout, copies some of them into second
 * names, and sets every field of the other layout to null. Code holding one of these must know
 * which constructor built it, because the other layout's fields are present but null. getRoot
 * returns the layout's top view, typed only as View.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of two layouts, one constructor each (the callers look the views up themselves):
 * dialog_filter_turnover, the turnover filter sheet of the public list, and
 * fragment_create_sell_factor, the new-invoice form. Fields a layout does not have stay null.
 * Other names of the same views: firstDateText and secondDateText are fromDateView and toDateView;
 * applyButton is continueButton; anbarInput, customerInput, dateInput and dueDateInput are anbar,
 * customer, datePicker and dueDate; dateLayout is datePickerLayout; taxCheckBox is isCalculateTax.
 */
public final class FilterDialogView implements ViewBinding {
    /**
     * root is the only field that both constructors set to a view.
     */
    public final View root;
    // dialog_filter_turnover
    public final MaterialButton addFilter;
    public final MaterialButton deleteAll;
    public final TextInputLayout fromDateLayout;
    public final TextInputEditText fromDateView;
    public final TextInputLayout fromPriceLayout;
    public final TextInputEditText fromPriceView;
    public final TextInputLayout toDateLayout;
    public final TextInputEditText toDateView;
    public final TextInputLayout toPriceLayout;
    public final TextInputEditText toPriceView;
    /**
     * These hold the same objects as fromDateView and toDateView, not copies, so text or listeners
     * set through either name are seen through the other.
     */
    public final TextInputEditText firstDateText;
    public final TextInputEditText secondDateText;
    // fragment_create_sell_factor
    public final TextInputEditText anbar;
    public final TextInputLayout anbarLayout;
    public final MaterialButton continueButton;
    public final TextInputEditText customer;
    public final TextInputLayout customerLayout;
    public final TextInputEditText datePicker;
    public final TextInputLayout datePickerLayout;
    public final TextInputEditText dueDate;
    public final TextInputLayout dueDateLayout;
    public final CheckBox isCalculateTax;
    public final MaterialButton applyButton;
    public final TextInputEditText anbarInput;
    public final TextInputEditText customerInput;
    public final TextInputEditText dateInput;
    public final TextInputLayout dateLayout;
    public final TextInputEditText dueDateInput;
    /**
     * Typed Object even though it holds the CheckBox, so callers must cast it before calling
     * CheckBox methods.
     */
    public final Object taxCheckBox;

    /** dialog_filter_turnover. */
    public FilterDialogView(NestedScrollView root, MaterialButton addFilter, MaterialButton deleteAll,
            TextInputLayout fromDateLayout, TextInputEditText fromDateView, TextInputLayout fromPriceLayout,
            TextInputEditText fromPriceView, TextInputLayout toDateLayout, TextInputEditText toDateView,
            TextInputLayout toPriceLayout, TextInputEditText toPriceView) {
        // Both constructors take eleven arguments; Java picks between them by parameter types,
        // starting with the root's (NestedScrollView here, LinearLayout in the other).
        this.root = root;
        this.addFilter = addFilter;
        this.deleteAll = deleteAll;
        this.fromDateLayout = fromDateLayout;
        this.fromDateView = fromDateView;
        this.fromPriceLayout = fromPriceLayout;
        this.fromPriceView = fromPriceView;
        this.toDateLayout = toDateLayout;
        this.toDateView = toDateView;
        this.toPriceLayout = toPriceLayout;
        this.toPriceView = toPriceView;
        this.firstDateText = fromDateView;
        this.secondDateText = toDateView;
        // A final field must be assigned exactly once in every constructor, which is why each
        // constructor ends by setting the other layout's fields to null.
        this.anbar = null;
        this.anbarLayout = null;
        this.continueButton = null;
        this.customer = null;
        this.customerLayout = null;
        this.datePicker = null;
        this.datePickerLayout = null;
        this.dueDate = null;
        this.dueDateLayout = null;
        this.isCalculateTax = null;
        this.applyButton = null;
        this.anbarInput = null;
        this.customerInput = null;
        this.dateInput = null;
        this.dateLayout = null;
        this.dueDateInput = null;
        this.taxCheckBox = null;
    }

    /** fragment_create_sell_factor. */
    public FilterDialogView(LinearLayout root, TextInputEditText anbar, TextInputLayout anbarLayout,
            MaterialButton continueButton, TextInputEditText customer, TextInputLayout customerLayout,
            TextInputEditText datePicker, TextInputLayout datePickerLayout, TextInputEditText dueDate,
            TextInputLayout dueDateLayout, CheckBox isCalculateTax) {
        this.root = root;
        this.anbar = anbar;
        this.anbarLayout = anbarLayout;
        this.continueButton = continueButton;
        this.customer = customer;
        this.customerLayout = customerLayout;
        this.datePicker = datePicker;
        this.datePickerLayout = datePickerLayout;
        this.dueDate = dueDate;
        this.dueDateLayout = dueDateLayout;
        this.isCalculateTax = isCalculateTax;
        // The second names are copied from the parameters, so each pair refers to one view;
        // changing what one name receives here without its partner would split the pair.
        this.applyButton = continueButton;
        this.anbarInput = anbar;
        this.customerInput = customer;
        this.dateInput = datePicker;
        this.dateLayout = datePickerLayout;
        this.dueDateInput = dueDate;
        this.taxCheckBox = isCalculateTax;
        // Nulled because the form has no filter-sheet views; a caller that reads the turnover
        // names on this binding gets null.
        this.addFilter = null;
        this.deleteAll = null;
        this.fromDateLayout = null;
        this.fromDateView = null;
        this.fromPriceLayout = null;
        this.fromPriceView = null;
        this.toDateLayout = null;
        this.toDateView = null;
        this.toPriceLayout = null;
        this.toPriceView = null;
        this.firstDateText = null;
        this.secondDateText = null;
    }

    @Override
    public View getRoot() {
        // Returns whichever root the constructor received: the NestedScrollView for the turnover
        // sheet, the LinearLayout for the form.
        return root;
    }
}
