/*
 * Holds one GroupItemBinding row for CategoryAdapter, with the binding's root as the item view and
 * a link back to the adapter that the click listener receives.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.GroupItemBinding;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryAdapter adapter;
    public final GroupItemBinding binding;

    public CategoryViewHolder(CategoryAdapter categoryAdapter, GroupItemBinding groupItemBinding) {
        super(groupItemBinding.root);
        this.adapter = categoryAdapter;
        this.binding = groupItemBinding;
    }
}
