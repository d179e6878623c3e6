/*
 * Holds one invoice row's view binding and the adapter that created it, so binding code and the
 * popup listener can reach the adapter's items and callback.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.databinding.ItemInvoiceBinding;

public final class InvoiceViewHolder extends RecyclerView.ViewHolder {
    public final InvoiceListAdapter adapter;
    public final ItemInvoiceBinding binding;

    public InvoiceViewHolder(InvoiceListAdapter adapter, ItemInvoiceBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
