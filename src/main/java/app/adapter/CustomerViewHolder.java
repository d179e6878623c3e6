/*
 * Pairs a CustomerAdapter row's GroupItemBinding with the adapter that made it. The binding root
 * is the item view, so binding code can reach the row's views and its owning list from the holder.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.GroupItemBinding;

/**
 * Row holder for CustomerAdapter on the shared group_item layout.
 */
public final class CustomerViewHolder extends RecyclerView.ViewHolder {
    public final CustomerAdapter adapter;
    public final GroupItemBinding binding;

    public CustomerViewHolder(CustomerAdapter adapter, GroupItemBinding groupItemBinding) {
        super(groupItemBinding.root);
        this.adapter = adapter;
        this.binding = groupItemBinding;
    }
}
