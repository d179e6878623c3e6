package app.navigation;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvetro.p3integrator.ui.poduct.NewProductFragment;

import app.di.PriceFormatter;

public final class NewProductTextWatcher implements TextWatcher {
    public final int kind;
    public final NewProductFragment fragment;

    public NewProductTextWatcher(NewProductFragment newProductFragment, int i) {
        this.kind = i;
        this.fragment = newProductFragment;
    }

    // The watcher is detached while reformatting so setText does not re-trigger it
    @Override
    public final void afterTextChanged(Editable editable) {
        NewProductFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                fragment.binding.priceInput.removeTextChangedListener(this);
                String formatted = PriceFormatter.formatNumber(String.valueOf(editable));
                fragment.binding.priceInput.setText(formatted);
                int length = fragment.binding.priceInput.length();
                fragment.binding.priceInput.setSelection(length);
                fragment.binding.priceInput.addTextChangedListener(this);
                return;
            }
            default: {
                fragment.binding.feeInput.removeTextChangedListener(this);
                String formatted = PriceFormatter.formatNumber(String.valueOf(editable));
                fragment.binding.feeInput.setText(formatted);
                int length = fragment.binding.feeInput.length();
                fragment.binding.feeInput.setSelection(length);
                fragment.binding.feeInput.addTextChangedListener(this);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }
}
