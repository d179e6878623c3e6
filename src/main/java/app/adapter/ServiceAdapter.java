/*
 * Lists invoice Product entries as detail rows with a row number, id, name, price, group and
 * category, plus a more button. onCreateViewHolder inflates list_item_service, looks up each
 * required child in turn and builds a DetailBinding for a ServiceViewHolder. onBindViewHolder
 * reads the product through the holder's adapter and fills the texts. Stable ids are turned on,
 * and getItemId returns the position. The more button gets a PopupMenuClickListener built with the
 * adapter, position, holder and product.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.di.PriceFormatter;
import callbacks.ServiceCallback;
import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.databinding.DetailBinding;
import com.cyvetro.p3integrator.models.invoice.Product;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupProduct;

public final class ServiceAdapter extends RecyclerView.Adapter<ServiceViewHolder> {

    /**
     * Owned by the adapter and filled from outside. The shown code only reads it, by position when
     * binding and for the count.
     */
    public final List<Product> items = new ArrayList<Product>();
    public final ServiceCallback callback;

    public ServiceAdapter(ServiceCallback callback) {
        super();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        // Set in the constructor, before any observer attaches. With it on, RecyclerView uses
        // getItemId to tell rows apart.
        setHasStableIds(true);
    }

    @Override
    public final ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching, because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_service, parent, false);
        // missingId is set to each child id before its lookup. The nested checks stop at the first absent
        // view, so missingId names that view in the exception.
        int missingId = R.id.category;
        TextView category = ViewBindings.findChildViewById(view, R.id.category);
        if (category != null) {
            missingId = R.id.category_value;
            TextView category_value = ViewBindings.findChildViewById(view, R.id.category_value);
            if (category_value != null) {
                missingId = R.id.group;
                TextView group = ViewBindings.findChildViewById(view, R.id.group);
                if (group != null) {
                    missingId = R.id.group_value;
                    TextView group_value = ViewBindings.findChildViewById(view, R.id.group_value);
                    if (group_value != null) {
                        missingId = R.id.id;
                        TextView id = ViewBindings.findChildViewById(view, R.id.id);
                        if (id != null) {
                            missingId = R.id.more;
                            ImageButton more = ViewBindings.findChildViewById(view, R.id.more);
                            if (more != null) {
                                missingId = R.id.name;
                                TextView name = ViewBindings.findChildViewById(view, R.id.name);
                                if (name != null) {
                                    missingId = R.id.name_value;
                                    TextView name_value = ViewBindings.findChildViewById(view, R.id.name_value);
                                    if (name_value != null) {
                                        missingId = R.id.number;
                                        TextView number = ViewBindings.findChildViewById(view, R.id.number);
                                        if (number != null) {
                                            missingId = R.id.price;
                                            TextView price = ViewBindings.findChildViewById(view, R.id.price);
                                            if (price != null) {
                                                missingId = R.id.price_value;
                                                TextView price_value = ViewBindings.findChildViewById(view, R.id.price_value);
                                                if (price_value != null) {
                                                    missingId = R.id.top_divider;
                                                    View top_divider = ViewBindings.findChildViewById(view, R.id.top_divider);
                                                    if (top_divider != null) {
                                                        missingId = R.id.topLayout;
                                                        LinearLayout topLayout = ViewBindings.findChildViewById(view, R.id.topLayout);
                                                        if (topLayout != null) {
                                                            final ConstraintLayout root = (ConstraintLayout) view;
                                                            // Reached only when all thirteen lookups found a
                                                            // view. The root must be a ConstraintLayout, or the
                                                            // cast throws ClassCastException.
                                                            DetailBinding binding = new DetailBinding(root, category, category_value, group, group_value, id, more, name, name_value, number, price_value);
                                                            return new ServiceViewHolder(this, binding);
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
        // Reached only when a required child is absent. Its resource name comes from missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(final ServiceViewHolder holder, int position) {
        // This null check on holder sits outside the try, so a null holder throws instead of being
        // printed.
        Intrinsics.checkNotNullParameter(holder, "holder");
        try
        {
            // Reads through holder.adapter, which is this adapter because onCreateViewHolder
            // passes this.
            Product product = holder.adapter.items.get(position);
            DetailBinding binding = holder.binding;

            // Row numbers start at one: position 0 shows "1" and position 4 shows "5".
            binding.number.setText(String.valueOf(position + 1));
            // The id shown is the product's getId as text, unrelated to the row number above.
            binding.id.setText(String.valueOf(product.getId()));
            binding.nameValue.setText(product.getName());
            TextView priceValue = binding.priceValue;
            String price = product.getPrice();
            // A null price sets null text, which clears the field. Otherwise the raw string goes
            // through PriceFormatter.formatSignedRial.
            priceValue.setText(price != null ? PriceFormatter.formatSignedRial(price) : null);
            unnamed.GroupProduct group = product.getGroup();
            // A missing group or category clears its text, so a recycled row keeps no earlier one.
            binding.groupValue.setText(group != null ? group.getName() : null);
            Product.Cat cat1 = product.getCat1();
            binding.categoryValue.setText(cat1 != null ? cat1.getName() : null);

            // The listener captures this bind's position, so it keeps that value if rows later
            // move without a rebind.
            binding.more.setOnClickListener(new PopupMenuClickListener(holder.adapter, position, holder, product, 2));
        } catch (Exception e) {
            // Any failure while filling the row is printed and swallowed. Fields set before the
            // failure stay in place, and later ones, including the more listener, keep their
            // earlier values.
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() { return this.items.size();}

    /**
     * For example, the row at position 3 reports id 3, so ids follow positions rather than
     * products.
     */
    @Override
    public final long getItemId(int position) { return position; }

}
