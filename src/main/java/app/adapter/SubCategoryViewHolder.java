/*
 * Holds a subcategory row's GroupItemBinding, whose root becomes the item view, and the
 * SubCategoryAdapter passed to its click listener.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.GroupItemBinding;

public final class SubCategoryViewHolder extends RecyclerView.ViewHolder {

    public final GroupItemBinding binding;
    public final SubCategoryAdapter adapter;

    public SubCategoryViewHolder(SubCategoryAdapter adapter, GroupItemBinding binding) { 
            super(binding.root); 
            this.adapter = adapter; 
            this.binding = binding; 
        }
    }
