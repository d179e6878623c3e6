package app.navigation;

import android.widget.RadioGroup;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment;
import com.cyvetro.p3integrator.ui.user.NewUserFragment;

import app.payment.PaymentFragment;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final PaymentFragment fragment;

    public RadioCheckListener(PaymentFragment paymentFragment, int i) {
        this.kind = i;
        this.fragment = paymentFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.kind) {
            case 0: {
                NewProductFragment newProductFragment = (NewProductFragment) this.fragment;
                if (i == R.id.product) {
                    newProductFragment.applyProductMode();
                } else if (i == R.id.service) {
                    newProductFragment.applyServiceMode();
                }
                return;
            }
            default: {
                NewUserFragment newUserFragment = (NewUserFragment) this.fragment;
                String gender;
                if (i == R.id.man) {
                    gender = "man";
                } else if (i == R.id.woman) {
                    gender = "woman";
                } else {
                    if (i != R.id.company) {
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
