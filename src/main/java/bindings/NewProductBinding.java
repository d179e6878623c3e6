/*
 * Holds the views of the new-product form for direct access, with fields named after the views.
 * Text fields for name, barcode, groups, prices, tax, unit, count, order point and store are
 * exposed. A product or service choice is made through the radio group, and the ok button ends the
 * form. getRoot returns the ConstraintLayout at the top.
 */
package bindings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_new_product.
 */
public final class NewProductBinding implements ViewBinding {
    /**
     * The returned root view that the form's views sit in.
     */
    public final ConstraintLayout root;
    public final TextInputEditText anbar;
    /**
     * Only four inputs expose their wrapping layouts: anbar, count, fee and orderPoint. The other
     * inputs are reachable only as their edit text views.
     */
    public final TextInputLayout anbarLayout;
    public final TextInputEditText barcode;
    public final TextInputEditText category;
    public final TextInputEditText count;
    public final TextInputLayout countLayout;
    public final TextInputEditText fee;
    public final TextInputLayout feeLayout;
    public final TextInputEditText mainGroup;
    public final TextInputEditText name;
    public final MaterialButton ok;
    public final TextInputEditText orderPoint;
    public final TextInputLayout orderPointLayout;
    public final TextInputEditText price;
    public final RadioButton product;
    /**
     * product and service are the two buttons inside this group.
     */
    public final RadioGroup radioGroup;
    public final RadioButton service;
    public final TextInputEditText subCategory;
    public final TextInputEditText tax;
    public final TextInputEditText taxId;
    public final TextInputEditText unit;


    /**
     * Every view is stored as given, with no null checks. The fields are final, so one binding
     * always points at the same views.
     */
    public NewProductBinding(ConstraintLayout root, TextInputEditText anbar, TextInputLayout anbarLayout,
            TextInputEditText barcode, TextInputEditText category, TextInputEditText count,
            TextInputLayout countLayout, TextInputEditText fee, TextInputLayout feeLayout,
            TextInputEditText mainGroup, TextInputEditText name, MaterialButton ok, TextInputEditText orderPoint,
            TextInputLayout orderPointLayout, TextInputEditText price, RadioButton product, RadioGroup radioGroup,
            RadioButton service, TextInputEditText subCategory, TextInputEditText tax, TextInputEditText taxId,
            TextInputEditText unit) {
        this.root = root;
        this.anbar = anbar;
        this.anbarLayout = anbarLayout;
        this.barcode = barcode;
        this.category = category;
        this.count = count;
        this.countLayout = countLayout;
        this.fee = fee;
        this.feeLayout = feeLayout;
        this.mainGroup = mainGroup;
        this.name = name;
        this.ok = ok;
        this.orderPoint = orderPoint;
        this.orderPointLayout = orderPointLayout;
        this.price = price;
        this.product = product;
        this.radioGroup = radioGroup;
        this.service = service;
        this.subCategory = subCategory;
        this.tax = tax;
        this.taxId = taxId;
        this.unit = unit;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
