/*
 * Collects the person form's fifteen views, meaning the text inputs, the three radio buttons with
 * their group, the status list and the register button, under one ViewBinding whose root is the
 * ConstraintLayout. Each field is declared Object but filled from a parameter of a fixed widget
 * type. A cast back to that type therefore always succeeds, and a cast to any other type throws
 * ClassCastException.
 */
package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of fragment_new_user. The child fields are untyped; callers cast them
 * (accountStatus is an AutoCompleteTextView, company, man and woman RadioButtons, radioGroup a
 * RadioGroup, register a MaterialButton, the rest TextInputEditTexts).
 */
public final class FragmentNewUserBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Object accountStatus;
    public final Object company;
    public final Object email;
    public final Object family;
    public final Object financialCode;
    public final Object man;
    public final Object mobile;
    public final Object name;
    public final Object nationalCode;
    public final Object phone;
    public final Object postalCode;
    public final Object radioGroup;
    public final Object register;
    public final Object remain;
    public final Object woman;

    /**
     * All fifteen views after root are passed by position, and ten of them share the
     * TextInputEditText type. Swapping two of those arguments still compiles and silently wires
     * the wrong field, so the order here must match the field meaning.
     */
    public FragmentNewUserBinding(ConstraintLayout root, AutoCompleteTextView accountStatus, RadioButton company,
            TextInputEditText email, TextInputEditText family, TextInputEditText financialCode, RadioButton man,
            TextInputEditText mobile, TextInputEditText name, TextInputEditText nationalCode, TextInputEditText phone,
            TextInputEditText postalCode, RadioGroup radioGroup, MaterialButton register, TextInputEditText remain,
            RadioButton woman) {
        this.root = root;
        this.accountStatus = accountStatus;
        this.company = company;
        this.email = email;
        this.family = family;
        this.financialCode = financialCode;
        this.man = man;
        this.mobile = mobile;
        this.name = name;
        this.nationalCode = nationalCode;
        this.phone = phone;
        this.postalCode = postalCode;
        this.radioGroup = radioGroup;
        this.register = register;
        this.remain = remain;
        this.woman = woman;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
