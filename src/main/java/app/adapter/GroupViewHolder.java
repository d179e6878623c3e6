/*
 * Keeps a group row's binding, whose root is the item view, and the GroupAdapter that the row's
 * click listener is built with.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.GroupItemBinding;

public final class GroupViewHolder extends RecyclerView.ViewHolder {

    public final GroupItemBinding binding;
    public final GroupAdapter adapter;

    public GroupViewHolder(GroupAdapter adapter, GroupItemBinding binding) { 
            super(binding.root);
            this.adapter = adapter; 
            this.binding = binding; 
        }
}
