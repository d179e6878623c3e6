/*
 * Regroups the digits of any EditText through PriceFormatter.formatNumber after each change and
 * places the cursor at the end. It is the field-agnostic counterpart of NewProductTextWatcher.
 */
package app.navigation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.di.PriceFormatter;

public final class ThousandsSeparatorWatcher implements TextWatcher {
    public final EditText editText;

    public ThousandsSeparatorWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // setText would fire afterTextChanged again, so the watcher detaches first and re-attaches
        // afterwards to avoid endless recursion.
        this.editText.removeTextChangedListener(this);
        this.editText.setText(PriceFormatter.formatNumber(String.valueOf(editable)));
        // The cursor is placed at the end because the formatted length can differ from the typed
        // length.
        this.editText.setSelection(this.editText.length());
        this.editText.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
