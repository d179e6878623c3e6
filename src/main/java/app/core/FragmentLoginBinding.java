/*
 * Holds the login screen's views for a ViewBinding. The constructor receives every view already
 * typed and only stores them, and getRoot returns the ConstraintLayout root. rootView,
 * actionLayout and userName are widened to Object, so code that uses them must cast back to the
 * type the constructor received; the other fields can be used directly.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Only getRoot reads this inside the class, and it casts the value back to ConstraintLayout.
     */
    public final Object rootView;

    public final Object actionLayout;

    public final TextView forgetPassword;

    public final ImageView img;

    public final TextInputEditText password;

    public final TextView register;

    public final MaterialButton submit;

    public final Object userName;

    /**
     * Filled in by the caller; nothing in this class sets its text.
     */
    public final TextView version;

    @Override
    public final View getRoot() {
        // rootView is stored as Object. This cast requires it to be a ConstraintLayout, as the
        // view constructor supplies.
        return (ConstraintLayout) rootView;
    }

    /**
     * userName is typed Object, so cast it back to TextInputEditText to use it. actionLayout holds
     * the LinearLayout.
     */
    public FragmentLoginBinding(ConstraintLayout root, LinearLayout actionLayout, TextView forgetPassword, ImageView img, TextInputEditText password, TextView register, MaterialButton submit, TextInputEditText userName, TextView version) {
        super();
        this.rootView = root;
        this.actionLayout = actionLayout;
        this.forgetPassword = forgetPassword;
        this.img = img;
        this.password = password;
        this.register = register;
        this.submit = submit;
        this.userName = userName;
        this.version = version;
    }
}
