/*
 * Lists Category.Data rows with the same GroupItemBinding layout as the Anbar list, held in
 * CategoryViewHolder. Unlike AnbarAdapter, it takes its item list from the caller and keeps that
 * same list object, so the caller's later changes to it show after a notify call. Each bind sets
 * the row name and installs a ClickDispatcher built with code 2, the holder's adapter and the
 * item.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.models.Category;

import java.util.List;

import bindings.GroupItemBinding;
import app.di.ClickDispatcher;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final CategoryCallback callback;
    /**
     * Not null-checked, unlike callback; a null list fails on the first getItemCount.
     */
    public final List items;

    public CategoryAdapter(List items, CategoryCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.items = items;
        this.callback = callback;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so position 3 reports id 3 whatever item sits there.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(categoryViewHolder, "holder");
        // Read and cast outside the try, so a bad element or position throws instead of being
        // printed.
        Category.Data data = (Category.Data) this.items.get(position);
        GroupItemBinding binding = categoryViewHolder.binding;
        Intrinsics.checkNotNullParameter(data, "item");
        try {
            binding.name.setText(data.getName());
            binding.root.setOnClickListener(new ClickDispatcher(2, categoryViewHolder.adapter, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new CategoryViewHolder(this, GroupItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
