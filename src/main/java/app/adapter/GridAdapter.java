/*
 * Shows MenuItem entries in a grid that mixes section headers with clickable cells.
 * getItemViewType maps each item's gridType to view type 0 for TITLE and 1 for anything else.
 * onCreateViewHolder builds a GridTitleViewHolder or a GridViewHolder for that type.
 * onBindViewHolder casts the holder back by asking getItemViewType again for the same position.
 * Cells get an icon, a title and a ClickDispatcher click listener built with the holder's adapter
 * and the item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cyvetro.p3integrator.databinding.SingleChildBinding;
import app.di.ClickDispatcher;
import app.menu.MenuItem;
import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.enums.EGridType;
import kotlin.jvm.internal.Intrinsics;
import com.cyvetro.p3integrator.databinding.TwoChildBinding;

import java.util.ArrayList;
import java.util.List;

public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled from outside. The adapter itself never adds to it, so nothing shows until callers add
     * items and notify.
     */
    public final List<MenuItem> items;
    public final GridCallback callback;

    public GridAdapter(GridCallback callback) {
        super();
        this.items = new ArrayList<MenuItem>();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 0 gets the header layout. Every other value, including 1, falls to the cell layout
        // in default.
        switch (viewType) {
            case 0:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_grid_title, parent, false);
                TextView title = ViewBindings.findChildViewById(titleView, R.id.title);
                if (title != null) {
                    final ConstraintLayout root = (ConstraintLayout) titleView;
                    SingleChildBinding titleBinding = new SingleChildBinding(6, root , title);
                    return new GridTitleViewHolder(titleBinding);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(titleView.getResources().getResourceName(R.id.title)));
            default:
                View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_grid, parent, false);
                int missingId = R.id.img;
                ImageView img = ViewBindings.findChildViewById(cellView, R.id.img);
                if (img != null) {
                    missingId = R.id.title;
                    TextView itemTitle = ViewBindings.findChildViewById(cellView, R.id.title);
                    if (itemTitle != null) {
                        TwoChildBinding binding = new TwoChildBinding((LinearLayout) cellView, img, itemTitle, 6);
                        // The holder keeps this adapter so that onBindViewHolder can build the
                        // cell's click listener with it.
                        return new GridViewHolder(this, binding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(cellView.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "itemHolder");
        // This type check must match the split in onCreateViewHolder, or the cast below fails for
        // a holder of the other class.
        if (getItemViewType(position) == 0) {
            final GridTitleViewHolder holder = (GridTitleViewHolder) viewHolder;
            MenuItem item = this.items.get(position);
            Intrinsics.checkNotNullParameter(item, "item");
            try { ((TextView) holder.binding.title).setText(item.title); }
            catch (Exception e) { e.printStackTrace(); }
        } else {
            final GridViewHolder holder = (GridViewHolder) viewHolder;
            MenuItem item = this.items.get(position);
            TwoChildBinding binding = holder.binding;
            Intrinsics.checkNotNullParameter(item, "item");
            try {
                ((TextView) binding.second).setText(item.title);
                ImageView imageView = (ImageView) binding.first;
                Integer icon = item.icon;
                // A null icon throws here and the catch below absorbs it. Such a cell shows its
                // title but keeps whatever image and click listener it had before.
                Intrinsics.checkNotNull(icon);
                imageView.setImageResource(icon);
                ((LinearLayout) binding.root).setOnClickListener(new ClickDispatcher(5, holder.adapter, item));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int getItemCount() {return this.items.size();}

    /**
     * For example, an item whose gridType is TITLE yields 0 and any other gridType yields 1. The
     * lookup throws if position is outside items.
     */
    @Override
    public final int getItemViewType(int position) { return (this.items.get(position).gridType == EGridType.TITLE ? 0 : 1); }
}
