/*
 * Carries a settings row's views in a PersianDateFormatter, whose tokens field is cast to
 * ConstraintLayout for the item view, plus the owning SettingAdapter.
 */
package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di.PersianDateFormatter;

public final class SettingViewHolder extends RecyclerView.ViewHolder {

    public final PersianDateFormatter binding;
    public final SettingAdapter adapter;

    public SettingViewHolder(SettingAdapter adapter, PersianDateFormatter binding) { 
            super((ConstraintLayout) binding.tokens); 
            this.adapter = adapter; 
            this.binding = binding; 
        }
    }
