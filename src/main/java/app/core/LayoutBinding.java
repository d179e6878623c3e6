package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class LayoutBinding implements ViewBinding {
    public final Object rootView;

    public final Object container;

    public final TextView titleText;

    public final ImageView logoImage;

    public final TextInputEditText inputField;

    public final TextView subtitleText;

    public final MaterialButton actionButton;

    public final Object helper;

    public final TextView footerText;

    @Override
    public final View getRoot() {
        // rootView is stored as Object. This cast requires it to be a ConstraintLayout, as the
        // view constructor supplies.
        return (ConstraintLayout) rootView;
    }

    /**
     * helper receives etNumCustomer, typed Object, so cast it back to TextInputEditText to use it.
     * The container holds the LinearLayout.
     */
    public LayoutBinding(ConstraintLayout clDone, LinearLayout clTop, TextView tvTitle, ImageView imgLogo, TextInputEditText etDescription, TextView tvNumCustomerTitle, MaterialButton btnConfirm, TextInputEditText etNumCustomer, TextView tvInfo) {
        super();
        this.rootView = clDone;
        this.container = clTop;
        this.titleText = tvTitle;
        this.logoImage = imgLogo;
        this.inputField = etDescription;
        this.subtitleText = tvNumCustomerTitle;
        this.actionButton = btnConfirm;
        this.helper = etNumCustomer;
        this.footerText = tvInfo;
    }
}
