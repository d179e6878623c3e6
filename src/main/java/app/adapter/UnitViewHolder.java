/*
 * Holds a unit row's GroupItemBinding, whose root is the item view, and the UnitAdapter passed to
 * the row's click listener.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.GroupItemBinding;

public final class UnitViewHolder extends RecyclerView.ViewHolder {

    public final GroupItemBinding binding;
    public final UnitAdapter adapter;

    public UnitViewHolder(UnitAdapter adapter, GroupItemBinding binding) { 
            super(binding.root); 
            this.adapter = adapter; 
            this.binding = binding; 
        }
    }
