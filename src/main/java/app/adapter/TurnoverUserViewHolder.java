/*
 * Stores a TurnoverUserListAdapter row's ProductsBinding together with its adapter, so binding
 * code working from the holder can reach both the row's views and the list that owns them.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ProductsBinding;

/**
 * Holds a ProductsBinding row and the TurnoverUserListAdapter that made it. The binding root
 * becomes the item view.
 */
public final class TurnoverUserViewHolder extends RecyclerView.ViewHolder {

    public final ProductsBinding binding;
    public final TurnoverUserListAdapter adapter;

    public TurnoverUserViewHolder(TurnoverUserListAdapter adapter, ProductsBinding binding) { 
            super(binding.root); 
            this.adapter = adapter; 
            this.binding = binding; 
        }
    }
