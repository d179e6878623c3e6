/*
 * Binds invoice product rows. Each bind reads the row's product from products and reads quantities
 * and the tax switch from the shared FactorManager, then works out tax, fee and total through
 * PriceFormatter. Taps go to listener objects that carry this adapter: plus goes to
 * PlusMinusClickListener with action 2, which adds to pricing and refreshes the row's total, while
 * minus, edit and fee use ItemClickListener. products is a public mutable list, so whoever changes
 * it must notify the adapter. Because ids and view types both equal positions, every position gets
 * its own holder.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.models.Products;
import com.cyvetro.p3integrator.models.invoice.Stock;

import java.util.ArrayList;
import java.util.List;

import coil.Coil;
import coil.ImageLoader;
import app.di.PriceFormatter;
import app.factor.FactorManager;
import kotlin.Unit;
import kotlin.text.StringsKt;
import app.databinding.ProductBinding;
import listener.ProductActionListener;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Product lines showing name, image, quantity, tax, fee, total and stock, with plus, minus and
 * remove buttons. When editable, the fee is also clickable. Quantities and the tax switch come
 * from pricing.
 */
public final class FactorProductAdapter extends RecyclerView.Adapter<FactorProductViewHolder> {
    /**
     * Starts empty and is filled from outside. Rows are read from it by position at bind time.
     */
    public final List<Products.Product> products;
    /**
     * Shared cart state: every bind reads quantities by product id and taxEnabled from it, and the
     * plus listener writes new quantities into it.
     */
    public final FactorManager pricing;
    /**
     * PlusMinusClickListener's invoice branch calls updateTopList on it after each add that
     * succeeds.
     */
    public final ProductActionListener callback;
    public final boolean editable;


    /**
     * Only editable adapters attach the edit icon and the fee click.
     */
    public FactorProductAdapter(final boolean editable, final FactorManager pricing, ProductActionListener callback) {
        products = new ArrayList<>();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.editable = editable;
        this.pricing = pricing;
        this.callback = callback;
        // With ids equal to positions (getItemId), a stable id names a slot, not a product. An
        // item that moves is treated as whatever was at its new index.
        setHasStableIds(true);
    }


    @Override
    public FactorProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // ProductBinding.inflate uses parent only for layout params and does not attach the row;
        // RecyclerView attaches it later.
        final ProductBinding binding = ProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

        return new FactorProductViewHolder(this, binding);

    }

    @Override
    public void onBindViewHolder(FactorProductViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ProductBinding binding = holder.binding;
        // The adapter and pricing are read through the holder. They are the same as this
        // adapter's, because only onCreateViewHolder here builds these holders.
        final FactorProductAdapter adapter = holder.adapter;
        final FactorManager pricing = adapter.pricing;
        // An out-of-range position throws here, outside the try block.
        final Products.Product product = adapter.products.get(position);
        try {
            ((TextView) binding.name).setText(product.getName());
            final Products.Product.Avatar avatar = product.getAvatar();
            if (avatar != null) {
                final String link = avatar.getLink();
                // An image request is made only when both the avatar and its link are present.
                if (link != null) {
                    final ImageView image = (ImageView) binding.image;
                    Intrinsics.checkNotNullExpressionValue(image, "image");
                    final ImageLoader loader = Coil.imageLoader(image.getContext());
                    final ImageRequest.Builder request = new ImageRequest.Builder(image.getContext());
                    request.data(link);
                    request.target(image);
                    request.transformations(new CircleCropTransformation());
                    loader.enqueue(request.build());
                }
            }
            ((AppCompatImageButton) binding.plusButton).setOnClickListener(new PlusMinusClickListener(holder, position, product, 2));
            ((AppCompatImageButton) binding.minusButton).setOnClickListener(new ItemClickListener(adapter, position, product));
            ((TextView) binding.count).setText(String.valueOf(pricing.getQuantity(product.getId())));
            // Products without a tax rate fall back to 9 percent.
            final float taxPercent;
            if (product.getTax_percent() != null) {
                Float tax_percent = product.getTax_percent();
                Intrinsics.checkNotNull(tax_percent);
                taxPercent = tax_percent;
            } else taxPercent = 9.0f;
            if (pricing.taxEnabled) {
                ((TextView) binding.tax).setVisibility(View.VISIBLE);
                // The tax amount is worked out from the unit price and the rate, not from the
                // total, so it does not grow with quantity.
                final double tax = PriceFormatter.percentOf(product.getPrice(), taxPercent);
                // A float rate prints with a decimal, so 9 percent shows as "(9.0%) " before the
                // amount.
                final String percentText = "(" + taxPercent + "%) ";
                final String taxText = PriceFormatter.formatRial(tax);
                ((TextView) binding.tax).setText("مالیات: " + percentText + taxText);
            } else {
                ((TextView) binding.tax).setVisibility(View.GONE);
            }
            // With a null price, fee and total show only their labels.
            final Number price = product.getPrice();
            Unit unit;
            if (price != null) {
                // fee is the unit price without tax.
                final double fee = price.doubleValue();
                final double total;
                if (pricing.taxEnabled) {
                    // With tax on, the total takes the price with tax added and then multiplies by
                    // the quantity, so it differs from fee by both tax and quantity.
                    total = PriceFormatter.addPercent(product.getPrice(), taxPercent) * pricing.getQuantity(product.getId());
                } else {
                    final Double unitPrice = product.getPrice();
                    Intrinsics.checkNotNull(unitPrice);
                    // Without tax, the total is price times quantity: 2000.0 times 3 gives 6000.0.
                    total = unitPrice * pricing.getQuantity(product.getId());
                }
                ((TextView) binding.fee).setText("فی: " + PriceFormatter.formatRial(fee));
                ((TextView) binding.total).setText("مجموع: " + PriceFormatter.formatRial(total));
                // unit is only a flag; it stays null when the price is missing.
                unit = Unit.INSTANCE;
            } else unit = null;
            if (unit == null) {
                ((TextView) binding.fee).setText("فی: ");
                ((TextView) binding.total).setText("مجموع: ");
            }
            // The stock line is written only when a stock object exists.
            final Stock stock = product.getStock();
            if (stock != null) {
                final TextView stockView = (TextView) binding.stock;
                final String count = stock.getCount();
                // A count of "12" shows as "12.0", and a null or non-numeric count shows "null". With no
                // stock, the stock text is left untouched.
                stockView.setText("موجودی: "
                        + String.valueOf(count != null ? StringsKt.toFloatOrNull(count) : null));
            }
            ((ImageButton) binding.edit).setOnClickListener(new ItemClickListener(adapter, product, position, 1));
            // Mode 2 on the fee click routes to onFeeClick.
            if (adapter.editable) {
                // The icon is drawn at the start of the fee text at its own size. editable is
                // fixed for the adapter, so rows never need it cleared.
                final Drawable drawable = ContextCompat.getDrawable(((ConstraintLayout) binding.root).getContext(),
                        R.drawable.baseline_edit_24);
                ((TextView) binding.fee).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                ((TextView) binding.fee).setOnClickListener(new ItemClickListener(adapter, product, position, 2));
            }
        } catch (Exception e) {
            // Fields bound before a failure keep their new values; the exception is only printed.
            e.printStackTrace();
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so holders are never shared between positions.
        // onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


}
