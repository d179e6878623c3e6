/*
 * Shows invoice records in a RecyclerView. onCreateViewHolder inflates a row, confirms that every
 * required child view exists and wraps the needed ones in an ItemInvoiceBinding held by an
 * InvoiceViewHolder. onBindViewHolder copies one InvoiceItem into that binding and gives the more
 * button a PopupMenuClickListener of type 0. The items list is public and filled by the owner, and
 * the row count and ids come straight from it. The callback is later cast to PublicListFragment by
 * the click listener, so it must be that fragment or opening the menu throws ClassCastException.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cyvetro.p3integrator.R;
import callbacks.InvoiceCallback;
import com.cyvetro.p3integrator.databinding.ItemInvoiceBinding;
import app.item.InvoiceItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceViewHolder> {
    /**
     * Read by getItemCount and, through holder.adapter, by onBindViewHolder; RecyclerView only
     * re-reads it after the owner calls a notify method.
     */
    public final List<InvoiceItem> items = new ArrayList<>();
    /**
     * Used only in PopupMenuClickListener's invoice branch, which casts it to PublicListFragment
     * for a Context and to receive menu item clicks.
     */
    public final InvoiceCallback callback;

    public InvoiceListAdapter(InvoiceCallback callback) {
        // Stable ids are declared, but getItemId returns the position, so a row's id moves
        // whenever items before it are added or removed.
        this.setHasStableIds(true);
        // Fails at construction with NullPointerException when callback is null, rather than later
        // when a menu is opened.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @NonNull
    @Override

    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the root's layout params are resolved.
        var view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_invoice, parent, false);
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int missingId = R.id.dateTime;
        TextView dateTime = ViewBindings.findChildViewById(view, R.id.dateTime);
        if (dateTime != null) {
            missingId = R.id.id;
            TextView id = ViewBindings.findChildViewById(view, R.id.id);
            if (id != null) {
                missingId = R.id.more;
                ImageButton more = ViewBindings.findChildViewById(view, R.id.more);
                if (more != null) {
                    missingId = R.id.name;
                    // The name label is only checked for presence; it is not kept in the binding,
                    // and the same holds for off, price, tax, top_divider and topLayout.
                    if (ViewBindings.findChildViewById(view, R.id.name) != null) {
                        missingId = R.id.name_value;
                        TextView nameValue = ViewBindings.findChildViewById(view, R.id.name_value);
                        if (nameValue != null) {
                            missingId = R.id.number;
                            TextView number = ViewBindings.findChildViewById(view, R.id.number);
                            if (number != null) {
                                missingId = R.id.off;
                                if (ViewBindings.findChildViewById(view, R.id.off) != null) {
                                    missingId = R.id.off_value;
                                    TextView offValue = ViewBindings.findChildViewById(view, R.id.off_value);
                                    if (offValue != null) {
                                        missingId = R.id.price;
                                        if (ViewBindings.findChildViewById(view, R.id.price) != null) {
                                            missingId = R.id.price_value;
                                            TextView priceValue = ViewBindings.findChildViewById(view,
                                                    R.id.price_value);
                                            if (priceValue != null) {
                                                missingId = R.id.tax;
                                                if (ViewBindings.findChildViewById(view, R.id.tax) != null) {
                                                    missingId = R.id.tax_value;
                                                    TextView taxValue = ViewBindings.findChildViewById(view,
                                                            R.id.tax_value);
                                                    if (taxValue != null) {
                                                        missingId = R.id.top_divider;
                                                        if (ViewBindings.findChildViewById(view, R.id.top_divider)
                                                                != null) {
                                                            missingId = R.id.topLayout;
                                                            if (ViewBindings.findChildViewById(view,
                                                                    R.id.topLayout) != null) {
                                                                // The layout's root must be a ConstraintLayout or
                                                                // this cast throws; the binding keeps the root plus
                                                                // the eight views that onBindViewHolder writes.
                                                                var binding = new ItemInvoiceBinding(
                                                                        (ConstraintLayout) view, dateTime, id, more,
                                                                        nameValue, number, offValue, priceValue,
                                                                        taxValue);
                                                                // The holder keeps this adapter so binding and the
                                                                // click listener can reach items and callback
                                                                // through it.
                                                                return new InvoiceViewHolder(this, binding);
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
        }
        // Reached only when a lookup returned null, and missingId then holds that view's id; for
        // example, if number is absent the message names R.id.number in package:type/entry form.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull final InvoiceViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final var binding = holder.binding;
        // Any exception, for instance from a position past the end of items, is printed and the
        // row keeps whatever text it showed before.
        try {
            final var item = holder.adapter.items.get(position);
            // The row number is 1-based: position 0 shows "1".
            binding.number.setText(String.valueOf(position + 1));
            binding.id.setText(item.invoiceId);
            binding.nameValue.setText(item.customerName);
            binding.dateTime.setText(item.dateTime);
            binding.offValue.setText(item.discount);
            binding.taxValue.setText(item.tax);
            binding.priceValue.setText(item.price);
            // The listener captures the position as it is at bind time, and type 0 picks the
            // invoice branch in PopupMenuClickListener.
            binding.more.setOnClickListener(new PopupMenuClickListener(
                    holder.adapter,
                    position,
                    holder,
                    item,
                    0
            ));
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
