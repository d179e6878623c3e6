/*
 * Shows Units.Data entries as name rows in the GroupItemBinding layout. onBindViewHolder sets each
 * row's name and a ClickDispatcher click listener built with this adapter and the item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ClickDispatcher;
import bindings.GroupItemBinding;
import com.cyvetro.p3integrator.models.Units;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UnitAdapter extends RecyclerView.Adapter<UnitViewHolder> {

    /**
     * The list passed in is kept, not copied, so it stays shared with the caller.
     */
    public final List<Units.Data> items;
    public final UnitCallback callback;

    /**
     * Only callback is null-checked; items is stored without a check.
     */
    public UnitAdapter(List<Units.Data> items, UnitCallback callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        GroupItemBinding binding = GroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new UnitViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(final UnitViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Units.Data item = this.items.get(position);
        GroupItemBinding binding = holder.binding;
        Intrinsics.checkNotNullParameter(item, "item");
        try
        {
            binding.name.setText(item.getName());
            // Failures here are printed and swallowed, so the row keeps any listener it had
            // before.
            binding.root.setOnClickListener(new ClickDispatcher(8, holder.adapter, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() { return this.items.size();}
}
