/*
 * Holds the TwoChildBinding of a grid cell plus the owning GridAdapter, which onBindViewHolder
 * passes to the cell's click listener.
 */
package app.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.databinding.TwoChildBinding;

public final class GridViewHolder extends RecyclerView.ViewHolder {

    public final TwoChildBinding binding;
    public final GridAdapter adapter;

    public GridViewHolder(GridAdapter adapter, TwoChildBinding binding) { 
            super((LinearLayout) binding.root); 
            this.adapter = adapter; 
            this.binding = binding; 
        }
    }
