/*
 * Reformats either the price or the fee field of the product editor each time its text changes:
 * kind 0 handles price and any other kind handles fee. The text produced by
 * PriceFormatter.formatNumber replaces the field's content, and the cursor is moved to the end.
 */
package app.navigation;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvetro.p3integrator.ui.poduct.NewProductFragment;

import app.di.PriceFormatter;

public final class NewProductTextWatcher implements TextWatcher {
    /**
     * Picks the field this watcher rewrites. Each instance should be attached only to the field
     * matching its kind, because the handler always writes to that field.
     */
    public final int kind;
    public final NewProductFragment fragment;

    public NewProductTextWatcher(NewProductFragment newProductFragment, int kind) {
        this.kind = kind;
        this.fragment = newProductFragment;
    }

    // The watcher is detached while reformatting so setText does not re-trigger it
    @Override
    public final void afterTextChanged(Editable editable) {
        NewProductFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                fragment.binding.price.removeTextChangedListener(this);
                String formatted = PriceFormatter.formatNumber(String.valueOf(editable));
                fragment.binding.price.setText(formatted);
                // The formatted text can be longer or shorter than what was typed, so the old
                // cursor offset is not reused; the cursor goes after the last character. An edit
                // in the middle of the number therefore sends the cursor to the end.
                int length = fragment.binding.price.length();
                fragment.binding.price.setSelection(length);
                fragment.binding.price.addTextChangedListener(this);
                return;
            }
            default: {
                fragment.binding.fee.removeTextChangedListener(this);
                String formatted = PriceFormatter.formatNumber(String.valueOf(editable));
                fragment.binding.fee.setText(formatted);
                int length = fragment.binding.fee.length();
                fragment.binding.fee.setSelection(length);
                fragment.binding.fee.addTextChangedListener(this);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
