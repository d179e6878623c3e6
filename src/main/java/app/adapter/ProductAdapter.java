/*
 * Shows a numbered list of invoice Product rows, each built from the list_item_product layout.
 * onCreateViewHolder inflates the layout and looks up each required child view in a fixed order,
 * failing with the name of the first one it cannot find. onBindViewHolder fills the row's text
 * fields from the product and blanks any field whose source is null. It also hooks the more button
 * to a PopupMenuClickListener. Prices and stock counts pass through PriceFormatter before display.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.models.invoice.Product;
import com.cyvetro.p3integrator.models.invoice.Stock;

import java.util.ArrayList;
import java.util.List;

import callbacks.ProductCallback;
import com.cyvetro.p3integrator.databinding.ListItemProductBinding;
import app.di.PriceFormatter;
import unnamed.GroupProduct;

/**
 * Adapter of the product list screen. items holds Product objects; it starts empty and callers fill
 * it.
 */
public final class ProductAdapter extends RecyclerView.Adapter {
    /**
     * Checked non-null in the constructor.
     */
    public final ProductCallback callback;
    public final List items;

    public ProductAdapter(ProductCallback productCallback) {
        Intrinsics.checkNotNullParameter(productCallback, "callback");
        this.items = new ArrayList();
        this.callback = productCallback;
        // Stable ids are switched on here, and getItemId supplies them from the position.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // With ids equal to positions, a row's id follows its place, not its product: inserting at
        // the top gives the old first product id 1.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItemProductViewHolder holder = (ListItemProductViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ListItemProductBinding binding = holder.binding;
        // Any exception while binding is printed and swallowed. The row then keeps whatever was
        // already set, including values from a recycled holder.
        try {
            // Reads through the holder's adapter, which is this adapter because onCreateViewHolder
            // passes this.
            Product product = (Product) holder.adapter.items.get(position);
            // Row numbers are one-based: position 0 shows "1".
            binding.number.setText(String.valueOf(position + 1));
            binding.id.setText(String.valueOf(product.getId()));
            binding.nameValue.setText(product.getName());
            String price = product.getPrice();
            // A null price shows an empty field; a non-null one goes to formatSignedRial as the
            // raw string.
            if (price != null) {
                binding.priceValue.setText(PriceFormatter.formatSignedRial(price));
            } else {
                binding.priceValue.setText("");
            }
            // Group and category names are blanked when their object is missing, so a recycled row
            // does not keep an earlier product's text.
            GroupProduct group = product.getGroup();
            if (group != null) {
                binding.groupValue.setText(group.getName());
            } else {
                binding.groupValue.setText("");
            }
            Product.Cat cat1 = product.getCat1();
            if (cat1 != null) {
                binding.categoryValue.setText(cat1.getName());
            } else {
                binding.categoryValue.setText("");
            }
            // Without a stock object the count field is cleared; with one, the count text is
            // worked out below.
            Stock stock = product.getStock();
            if (stock != null) {
                String count = stock.getCount();
                String countText = null;
                if (count != null) {
                    // The count is parsed to a float and back to text, so "5" becomes "5.0" before
                    // digit conversion. A non-numeric count is shown as it came.
                    // A null count leaves countText null, which TextView shows as empty.
                    try {
                        countText = PriceFormatter.toPersianDigits(Float.valueOf(Float.parseFloat(count)).toString());
                    } catch (NumberFormatException e) {
                        countText = PriceFormatter.toPersianDigits(count);
                    }
                }
                binding.countValue.setText(countText);
            } else {
                binding.countValue.setText("");
            }
            // The listener captures this bind's position together with the holder and product, and
            // gets the code 1.
            binding.more.setOnClickListener(new PopupMenuClickListener(holder.adapter, position, holder, product, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_product, viewGroup, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.category;
        // Lookups run in a fixed order and stop at the first null, so only the first missing view
        // is reported.
        TextView category = ViewBindings.findChildViewById(view, R.id.category);
        if (category != null) {
            missingId = R.id.category_value;
            TextView categoryValue = ViewBindings.findChildViewById(view, R.id.category_value);
            if (categoryValue != null) {
                missingId = R.id.count;
                TextView count = ViewBindings.findChildViewById(view, R.id.count);
                if (count != null) {
                    missingId = R.id.count_value;
                    TextView countValue = ViewBindings.findChildViewById(view, R.id.count_value);
                    if (countValue != null) {
                        missingId = R.id.group;
                        TextView group = ViewBindings.findChildViewById(view, R.id.group);
                        if (group != null) {
                            missingId = R.id.group_value;
                            TextView groupValue = ViewBindings.findChildViewById(view, R.id.group_value);
                            if (groupValue != null) {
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
                                            TextView nameValue = ViewBindings.findChildViewById(view, R.id.name_value);
                                            if (nameValue != null) {
                                                missingId = R.id.number;
                                                TextView number = ViewBindings.findChildViewById(view, R.id.number);
                                                if (number != null) {
                                                    missingId = R.id.price;
                                                    TextView price = ViewBindings.findChildViewById(view, R.id.price);
                                                    if (price != null) {
                                                        missingId = R.id.price_value;
                                                        TextView priceValue = ViewBindings.findChildViewById(view, R.id.price_value);
                                                        if (priceValue != null) {
                                                            missingId = R.id.top_divider;
                                                            View topDivider = ViewBindings.findChildViewById(view, R.id.top_divider);
                                                            if (topDivider != null) {
                                                                missingId = R.id.topLayout;
                                                                LinearLayout topLayout = ViewBindings.findChildViewById(view, R.id.topLayout);
                                                                if (topLayout != null) {
                                                                    // The root is cast to ConstraintLayout, so the
                                                                    // layout's top element has to be one; the binding
                                                                    // takes the views in the order they were found.
                                                                    return new ListItemProductViewHolder(this, new ListItemProductBinding((ConstraintLayout) view, category, categoryValue, count, countValue, group, groupValue, id, more, name, nameValue, number, price, priceValue, topDivider, topLayout));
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
        }
        // Reached only when some lookup returned null. For example, a layout lacking count_value
        // reports the resource name of R.id.count_value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
