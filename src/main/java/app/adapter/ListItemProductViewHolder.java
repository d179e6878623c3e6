/*
 * Holds a product row for ProductAdapter. The binding root becomes the item view, and both fields
 * are final, so a recycled holder is always rebound through the same inflated row and owning
 * adapter.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.databinding.ListItemProductBinding;

/**
 * Keeps one product row's binding and the ProductAdapter that created it. The popup handler's
 * product branch casts to this class.
 */
public final class ListItemProductViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final ProductAdapter adapter;
    public final ListItemProductBinding binding;

    public ListItemProductViewHolder(ProductAdapter adapter, ListItemProductBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
