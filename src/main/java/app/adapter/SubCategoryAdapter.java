/*
 * Shows SubCategory.Data entries as name rows, using the same GroupItemBinding layout as the group
 * list. Each bound row gets its name and a ClickDispatcher click listener built with this adapter
 * and the item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ClickDispatcher;
import bindings.GroupItemBinding;
import com.cyvetro.p3integrator.models.SubCategory;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryViewHolder> {

    /**
     * The caller's list is kept as is, so this adapter and the caller share its contents. A null
     * list only fails once getItemCount or binding reads it.
     */
    public final List<SubCategory.Data> items;
    public final SubCategoryCallback callback;

    public SubCategoryAdapter(List<SubCategory.Data> items, SubCategoryCallback callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        GroupItemBinding binding = GroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new SubCategoryViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(final SubCategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SubCategory.Data item = this.items.get(position);
        GroupItemBinding binding = holder.binding;
        Intrinsics.checkNotNullParameter(item, "item");
        // Exceptions from setting the name or the listener are printed and swallowed.
        try
        {
            binding.name.setText(item.getName());
            binding.root.setOnClickListener(new ClickDispatcher(7, holder.adapter, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() { return this.items.size();}
}
