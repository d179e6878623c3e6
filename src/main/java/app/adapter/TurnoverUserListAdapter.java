/*
 * Shows a list of turnover entries in a RecyclerView, one row per ResponseUserTurnover.Data.
 * onCreateViewHolder inflates the row, confirms that each required child exists and wraps them in
 * a ProductsBinding held by a TurnoverUserViewHolder. onBindViewHolder writes the entry's id, the
 * date from its head and its content. It then picks a creditor or debtor status and shows the
 * matching amount through PriceFormatter.formatSignedRial, colored green or red. The adapter has
 * no callback and sets no click handling, and the owner fills the public items list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cyvetro.p3integrator.R;
import databinding.ProductsBinding;
import app.di.PriceFormatter;
import com.cyvetro.p3integrator.models.ResponseUserTurnover;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TurnoverUserListAdapter extends RecyclerView.Adapter<TurnoverUserViewHolder> {
    /**
     * Read by getItemCount and, through holder.adapter, by onBindViewHolder; RecyclerView only
     * re-reads it after the owner calls a notify method.
     */
    public final List<ResponseUserTurnover.Data> items = new ArrayList<>();

    public TurnoverUserListAdapter() {
        // getItemId returns the position, so these stable ids follow positions, not entries.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public TurnoverUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        var view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.list_item_turnover_user,
                parent,
                false);
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int missingId = R.id.content;
        TextView content = ViewBindings.findChildViewById(view, R.id.content);
        if (content != null) {
            missingId = R.id.date;
            TextView date = ViewBindings.findChildViewById(view, R.id.date);
            if (date != null) {
                missingId = R.id.fee;
                TextView fee = ViewBindings.findChildViewById(view, R.id.fee);
                if (fee != null) {
                    missingId = R.id.fee_value;
                    TextView feeValue = ViewBindings.findChildViewById(view, R.id.fee_value);
                    if (feeValue != null) {
                        missingId = R.id.id;
                        TextView id = ViewBindings.findChildViewById(view, R.id.id);
                        if (id != null) {
                            missingId = R.id.number;
                            TextView number = ViewBindings.findChildViewById(view, R.id.number);
                            if (number != null) {
                                missingId = R.id.status;
                                TextView status = ViewBindings.findChildViewById(view, R.id.status);
                                if (status != null) {
                                    missingId = R.id.top_divider;
                                    View topDivider = ViewBindings.findChildViewById(view, R.id.top_divider);
                                    if (topDivider != null) {
                                        missingId = R.id.topLayout;
                                        LinearLayout topLayout = ViewBindings.findChildViewById(view, R.id.topLayout);
                                        if (topLayout != null) {
                                            // The root must be a ConstraintLayout or the cast
                                            // throws; unlike the invoice and user rows, every
                                            // looked-up view, including fee, top divider and top
                                            // layout, is kept in the binding.
                                            var binding = new ProductsBinding((ConstraintLayout) view, content, date,
                                                    fee, feeValue, id, number, status, topDivider, topLayout);
                                            // The holder keeps this adapter so binding can read
                                            // items through it.
                                            return new TurnoverUserViewHolder(this, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first child that was not found; for example, if status is absent the
        // message reports R.id.status.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull final TurnoverUserViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final var binding = holder.binding;
        // Any exception, for instance from a position past the end of items, is printed and the
        // row keeps its earlier text.
        try {
            final var item = holder.adapter.items.get(position);
            // The row number is 1-based: position 0 shows "1".
            binding.number.setText(String.valueOf(position + 1));
            // The id is turned into text with String.valueOf; next, the date is taken from the
            // entry's head, and a null head gives empty text, since TextView shows null as empty.
            binding.id.setText(String.valueOf(item.getId()));
            ((TextView) binding.date).setText(
                    item.getHead() != null ? item.getHead().getDate() : null);
            binding.content.setText(item.getContent());
            // Debtor null or empty leads to the creditor row, and so does any non-null creditor:
            // creditor set and debtor set still shows the creditor amount and ignores the debtor.
            // Only a non-empty debtor with a null creditor reaches the debtor row.
            if (item.getDebtor() == null || item.getDebtor().length() == 0 || item.getCreditor() != null) {
                // Status label for the creditor case, shown green; when both creditor and debtor
                // are missing, the amount text is empty.
                binding.status.setText("بستانکار");
                binding.status.setTextColor(
                        ContextCompat.getColor(
                                binding.root.getContext(),
                                R.color.green_color
                        ));
                ((TextView) binding.feeValue).setText(
                        item.getCreditor() != null ?
                                PriceFormatter.formatSignedRial(item.getCreditor()) :
                                null);
                ((TextView) binding.feeValue).setTextColor(
                        ContextCompat.getColor(
                                binding.root.getContext(),
                                R.color.green_color
                        ));
            } else {
                // Status label for the debtor case, shown red; here debtor is known to be
                // non-empty, so it is formatted directly.
                binding.status.setText("بدهکار");
                binding.status.setTextColor(
                        ContextCompat.getColor(
                                binding.root.getContext(),
                                R.color.red_500
                        ));
                ((TextView) binding.feeValue).setText(
                        PriceFormatter.formatSignedRial(item.getDebtor()));
                ((TextView) binding.feeValue).setTextColor(
                        ContextCompat.getColor(
                                binding.root.getContext(),
                                R.color.red_500
                        ));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Equal to the position, so ids run 0 to getItemCount() minus 1.
        return position;
    }
}
