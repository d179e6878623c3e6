package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.GroupItemBinding;

/**
 * Row holder for SelectionAdapter on the shared group_item layout. VIEW_TYPE 0 matches the other
 * group holders.
 */
public final class SelectionViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final CustomerAdapter adapter;
    public final GroupItemBinding binding;

    public SelectionViewHolder(CustomerAdapter selectionAdapter, GroupItemBinding groupItemBinding) {
        super(groupItemBinding.root);
        this.adapter = selectionAdapter;
        this.binding = groupItemBinding;
    }
}
