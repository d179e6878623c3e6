/*
 * Shows the choices of the customer-remain sheet from a list of string pairs and hands each row's
 * tap to PaymentChoiceClickListener. That listener reads the FactorSummary kept here to find the
 * fragment, the previous balance and the amount. Order matters: the listener treats position 0
 * differently from every other row, so the first pair must be the choice that adds the previous
 * balance.
 */
package app.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.factor.callbacks.FactorSummary;
import kotlin.Pair;
import bindings.GroupItemBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rows of string pairs: first is the title, and second is an always-visible 14sp subtitle.
 */
public final class PaymentChoiceAdapter extends RecyclerView.Adapter<PaymentChoiceViewHolder> {
    public final List<Pair<String, String>> items;
    /**
     * The adapter itself never reads this; the click listener reaches it through holder.adapter.
     */
    public final FactorSummary summary;

    public PaymentChoiceAdapter(
            final ArrayList<Pair<String, String>> items,
            final FactorSummary summary) {
        // The caller's list is kept, not copied. Changes the caller makes show up after the
        // adapter is notified.
        this.items = items;
        this.summary = summary;
        // Together with position ids, stable ids tie a row's identity to its index, not to its
        // pair.
        setHasStableIds(true);
    }

    @Override
    public PaymentChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final GroupItemBinding binding = GroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new PaymentChoiceViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(PaymentChoiceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final Pair<String, String> item = items.get(position);
        final GroupItemBinding binding = holder.binding;
        // A null entry in the list throws here, before any view is touched.
        Intrinsics.checkNotNullParameter(item, "item");
        try {
            binding.title.setText(item.getFirst());
            // Set on every bind, so the subtitle shows whatever the layout's own setting is.
            binding.subTitle.setVisibility(View.VISIBLE);
            binding.subTitle.setText(item.getSecond());
            binding.subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            // The click handler gets the adapter and the position from bind time. A row moved
            // without rebinding still reports its old position.
            binding.root.setOnClickListener(new PaymentChoiceClickListener(holder.adapter, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
