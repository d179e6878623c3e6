/*
 * Shows product turnover records in a RecyclerView, one row per record. Each row has a row number,
 * record id, date, product name, warehouse, price and an incoming or outgoing quantity.
 * onCreateViewHolder inflates list_item_turnover and binds its views by hand into a DetailBinding,
 * throwing at once if a required view is absent. onBindViewHolder reads the record through the
 * holder's adapter and clears fields whose source is null, so recycled rows show nothing stale.
 * The items list is filled from outside.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.models.ResponseProductTurnover;

import java.util.ArrayList;
import java.util.List;

import app.di.PriceFormatter;
import kotlin.Unit;
import com.cyvetro.p3integrator.databinding.DetailBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TurnoverAdapter extends RecyclerView.Adapter<TurnoverViewHolder> {
    public final List<ResponseProductTurnover.Data> items;

    public TurnoverAdapter() {
        this.items = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public TurnoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_turnover, parent, false);

        // Id of the first view that could not be found, reported in the exception below.
        int missingId = R.id.date;
        // Each lookup is nested inside the previous one's success, and missingId is set before it,
        // so the first absent view is the one reported. The name, top_divider and topLayout views
        // are only checked for presence and are not passed into the binding.
        TextView date = ViewBindings.findChildViewById(view, R.id.date);
        if (date != null) {
            missingId = R.id.fee;
            TextView fee = ViewBindings.findChildViewById(view, R.id.fee);
            if (fee != null) {
                missingId = R.id.fee_value;
                TextView feeValue = ViewBindings.findChildViewById(view, R.id.fee_value);
                if (feeValue != null) {
                    missingId = R.id.group;
                    TextView group = ViewBindings.findChildViewById(view, R.id.group);
                    if (group != null) {
                        missingId = R.id.group_value;
                        TextView groupValue = ViewBindings.findChildViewById(view, R.id.group_value);
                        if (groupValue != null) {
                            missingId = R.id.id;
                            TextView id = ViewBindings.findChildViewById(view, R.id.id);
                            if (id != null) {
                                missingId = R.id.in;
                                TextView inLabel = ViewBindings.findChildViewById(view, R.id.in);
                                if (inLabel != null) {
                                    missingId = R.id.in_value;
                                    TextView inValue = ViewBindings.findChildViewById(view, R.id.in_value);
                                    if (inValue != null) {
                                        missingId = R.id.name;
                                        if (ViewBindings.findChildViewById(view, R.id.name) != null) {
                                            missingId = R.id.name_value;
                                            TextView nameValue = ViewBindings.findChildViewById(view,
                                                    R.id.name_value);
                                            if (nameValue != null) {
                                                missingId = R.id.number;
                                                TextView number = ViewBindings.findChildViewById(view,
                                                        R.id.number);
                                                if (number != null) {
                                                    missingId = R.id.top_divider;
                                                    if (ViewBindings.findChildViewById(view, R.id.top_divider) != null) {
                                                        missingId = R.id.topLayout;
                                                        if (ViewBindings.findChildViewById(view,
                                                                R.id.topLayout) != null) {
                                                            // Ten views go into the binding in the order the
                                                            // constructor expects. Swapping two TextViews would
                                                            // still compile but would bind the wrong fields.
                                                            final DetailBinding binding = new DetailBinding(
                                                                    (ConstraintLayout) view, date, fee, feeValue,
                                                                    group, groupValue, id, inLabel, inValue,
                                                                    nameValue, number);
                                                            return new TurnoverViewHolder(this, binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns missingId into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    /**
     * Ids follow row positions, not records, so a record's id changes when its position changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(TurnoverViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {

            // Reads through holder.adapter, the adapter passed when the holder was created, which
            // here is this adapter.
            final ResponseProductTurnover.Data item = holder.adapter.items.get(position);
            final ResponseProductTurnover.Data.Product product = item.getProduct();
            // unit starts non-null, and productUnit mirrors whether a product exists. A record
            // with no product leaves productUnit null, so nameValue is set to empty.
            Unit unit = Unit.INSTANCE;
            Unit productUnit;
            if (product != null) {
                holder.binding.nameValue.setText(product.getName());
                productUnit = unit;
            } else productUnit = null;
            if (productUnit == null) holder.binding.nameValue.setText("");

            // Row numbers are one-based: position 0 shows 1.
            holder.binding.number.setText(String.valueOf(position + 1));
            holder.binding.id.setText(String.valueOf(item.getId()));
            // A null head clears the date, so a recycled row shows no earlier one.
            holder.binding.date.setText(item.getHead() != null ? item.getHead().getDate() : "");

            // A branch runs only when exactly one of inX and out is set. The quantity string is
            // parsed as a float, so "5" shows as 5.0 followed by the unit word. A non-numeric
            // string throws NumberFormatException, which the catch below prints, leaving price and
            // warehouse unset for that bind.
            if (item.getInX() != null && item.getOut() == null) {
                holder.binding.inValue.setText(Float.parseFloat(item.getInX()) + " عدد");
                // Incoming quantities use green for both label and value, outgoing ones red.
                holder.binding.inLabel.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_color));
                holder.binding.inValue.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.green_color));

                holder.binding.inLabel.setText("ورود کالا");
            } else if (item.getInX() == null && item.getOut() != null) {
                holder.binding.inValue.setText(Float.parseFloat(item.getOut()) + " عدد");
                holder.binding.inLabel.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_500));
                holder.binding.inValue.setTextColor(ContextCompat.getColor(holder.binding.getRoot().getContext(), R.color.red_500));
                holder.binding.inLabel.setText("خروج کالا");
            }

            if (item.getPrice() != null) {
                // formatSignedRial receives the price as the record returns it. A null price
                // clears the field instead.
                holder.binding.feeValue.setText(PriceFormatter.formatSignedRial(item.getPrice()));

            } else holder.binding.feeValue.setText("");

            // unit doubles as a flag here: it becomes null when there is no warehouse, so the next
            // check clears groupValue.
            final ResponseProductTurnover.Data.Entrepot entrepot = item.getEntrepot();
            if (entrepot != null) holder.binding.groupValue.setText(entrepot.getName());
            else unit = null;
            if (unit == null) holder.binding.groupValue.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
