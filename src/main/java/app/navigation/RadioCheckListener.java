/*
 * Responds to radio group changes on two screens, chosen by kind. Kind 0 switches the product
 * editor between its product and service modes. Any other kind stores "man", "woman" or "company"
 * in the new user screen's gender field.
 */
package app.navigation;

import android.widget.RadioGroup;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment;
import com.cyvetro.p3integrator.ui.user.NewUserFragment;

import app.payment.PaymentFragment;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    /**
     * Held as PaymentFragment and cast in each branch, so the concrete fragment must match the
     * kind.
     */
    public final PaymentFragment fragment;

    public RadioCheckListener(PaymentFragment paymentFragment, int kind) {
        this.kind = kind;
        this.fragment = paymentFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.kind) {
            case 0: {
                // Kind 0 must be paired with a NewProductFragment; any other pairing fails here
                // with a ClassCastException.
                NewProductFragment newProductFragment = (NewProductFragment) this.fragment;
                if (checkedId == R.id.product) {
                    newProductFragment.applyProductMode();
                } else if (checkedId == R.id.service) {
                    newProductFragment.applyServiceMode();
                }
                return;
            }
            default: {
                NewUserFragment newUserFragment = (NewUserFragment) this.fragment;
                String gender;
                if (checkedId == R.id.man) {
                    gender = "man";
                } else if (checkedId == R.id.woman) {
                    gender = "woman";
                } else {
                    // Any id other than the three known buttons returns early, keeping the
                    // previously stored gender.
                    if (checkedId != R.id.company) {
                        return;
                    }
                    gender = "company";
                }
                newUserFragment.gender = gender;
                return;
            }
        }
    }
}
