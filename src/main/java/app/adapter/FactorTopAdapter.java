/*
 * Shows a list of RowItem entries as rows with a title text and a value text. onCreateViewHolder
 * inflates list_item_factor_top, finds its two text children and wraps them in a TwoChildBinding
 * held by a FactorTopViewHolder. onBindViewHolder copies one item's title and value into those two
 * views. The rows come from the adapter's own items list, which updateItems replaces wholesale.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.item.RowItem;
import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.databinding.TwoChildBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FactorTopAdapter extends RecyclerView.Adapter<FactorTopViewHolder> {

    /**
     * Owned by the adapter and read by position in onBindViewHolder and getItemCount. Changing it
     * directly skips the change notice that updateItems sends.
     */
    public final List<RowItem> items = new ArrayList<RowItem>();
    public FactorTopAdapter() { super();}

    @Override
    public final FactorTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_factor_top,parent, false);
        // missingId always holds the id of the child being looked up, so the exception below names the
        // first child that is missing.
        int missingId = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title != null) {
            missingId = R.id.value;
            TextView value = ViewBindings.findChildViewById(view, R.id.value);
            if (value != null) {
                TwoChildBinding binding = new TwoChildBinding((LinearLayout) view, title, value, 5);
                return new FactorTopViewHolder(binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(final FactorTopViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RowItem item = this.items.get(position);
        TwoChildBinding binding = holder.binding;
        Intrinsics.checkNotNullParameter(item, "item");
        // Any exception while setting the texts is printed and swallowed, so one bad row does not
        // stop the list from drawing.
        try
        {
            ((TextView) binding.first).setText(item.title);
            ((TextView) binding.second).setText(item.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() { return this.items.size();}

    /**
     * Clears before copying, so the list ends up equal to itemsData. A null argument throws from
     * addAll after the list is already empty. notifyDataSetChanged then makes every visible row
     * rebind.
     */
    public final void updateItems(ArrayList<RowItem> itemsData) {
        this.items.clear();
        this.items.addAll(itemsData);
        notifyDataSetChanged();
    }

}
