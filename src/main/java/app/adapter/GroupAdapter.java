/*
 * Shows Groups.Data entries as single-name rows inflated through GroupItemBinding. Each bound row
 * gets its name text and a ClickDispatcher click listener built with this adapter, which carries
 * the callback, and the item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ClickDispatcher;
import bindings.GroupItemBinding;
import com.cyvetro.p3integrator.models.Groups;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    /**
     * The caller's list itself is kept, so the caller and this adapter see the same contents. A
     * null list makes getItemCount throw.
     */
    public final List<Groups.Data> items;
    public final GroupCallback callback;

    public GroupAdapter(List<Groups.Data> items, GroupCallback callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        GroupItemBinding binding = GroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new GroupViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(final GroupViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Groups.Data item = this.items.get(position);
        GroupItemBinding binding = holder.binding;
        Intrinsics.checkNotNullParameter(item, "item");
        // Failures while setting the name or the listener are printed and swallowed.
        try
        {
            binding.name.setText(item.getName());
            binding.root.setOnClickListener(new ClickDispatcher(4, holder.adapter, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() { return this.items.size();}
}
