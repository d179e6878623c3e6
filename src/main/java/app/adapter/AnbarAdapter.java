/*
 * Shows a list of Anbar.AnbarItem rows, each inflated from GroupItemBinding and held in an
 * AnbarViewHolder. The items list starts empty, and whoever holds the adapter fills it. Each bind
 * writes the item's name. It also installs a ClickDispatcher built with code 1, the holder's
 * adapter and the item, so taps on the row go through that dispatcher. The callback given at
 * construction is kept on the adapter.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.models.Anbar;

import java.util.ArrayList;
import java.util.List;

import callbacks.AnbarCallback;
import bindings.GroupItemBinding;
import app.di.ClickDispatcher;

public final class AnbarAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null; the constructor rejects null through Intrinsics.
     */
    public final AnbarCallback callback;
    /**
     * Raw list of Anbar.AnbarItem; onBindViewHolder casts each element, so any other type fails at
     * that cast.
     */
    public final List items;

    public AnbarAdapter(AnbarCallback anbarCallback) {
        Intrinsics.checkNotNullParameter(anbarCallback, "callback");
        this.items = new ArrayList();
        this.callback = anbarCallback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AnbarViewHolder anbarViewHolder = (AnbarViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(anbarViewHolder, "holder");
        // The element is read and cast before the try, so a wrong element type or an out-of-range
        // position throws instead of being printed.
        Anbar.AnbarItem anbarItem = (Anbar.AnbarItem) this.items.get(position);
        GroupItemBinding binding = anbarViewHolder.binding;
        Intrinsics.checkNotNullParameter(anbarItem, "item");
        try {
            binding.name.setText(anbarItem.getName());
            binding.root.setOnClickListener(new ClickDispatcher(1, anbarViewHolder.adapter, anbarItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new AnbarViewHolder(this, GroupItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
