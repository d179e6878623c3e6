/*
 * Holds one inflated GroupItemBinding row for AnbarAdapter, with the binding's root as the item
 * view and a link back to the adapter that ClickDispatcher receives on bind.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.GroupItemBinding;

public final class AnbarViewHolder extends RecyclerView.ViewHolder {
    public final AnbarAdapter adapter;
    public final GroupItemBinding binding;

    public AnbarViewHolder(AnbarAdapter adapter, GroupItemBinding groupItemBinding) {
        super(groupItemBinding.root);
        this.adapter = adapter;
        this.binding = groupItemBinding;
    }
}
