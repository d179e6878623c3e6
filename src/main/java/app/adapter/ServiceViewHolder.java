/*
 * Pairs a service row's DetailBinding, whose root is the item view, with the ServiceAdapter that
 * binding reads products from.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.databinding.DetailBinding;

public final class ServiceViewHolder extends RecyclerView.ViewHolder {

    public final DetailBinding binding;
    public final ServiceAdapter adapter;

    public ServiceViewHolder(ServiceAdapter adapter, DetailBinding binding) { 
            super(binding.root); 
            this.adapter = adapter; 
            this.binding = binding; 
        }
    }
