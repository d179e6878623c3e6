/*
 * Holds a GroupItemBinding row for PaymentChoiceAdapter, with the root as the item view.
 * onBindViewHolder reads the binding to fill the row and passes the adapter on to the row's click
 * handler.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.GroupItemBinding;

/**
 * Keeps the owning adapter so the bind step can hand it to the row's click handler.
 */
public final class PaymentChoiceViewHolder extends RecyclerView.ViewHolder {
    public final PaymentChoiceAdapter adapter;
    public final GroupItemBinding binding;
    public static final int TYPE = 0;

    public PaymentChoiceViewHolder(final PaymentChoiceAdapter adapter, final GroupItemBinding binding) {
        super(binding.root);

        this.adapter = adapter;

        this.binding = binding;
    }
}
