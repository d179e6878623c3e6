/*
 * Holds an invoice product row's binding together with its FactorProductAdapter. After
 * PlusMinusClickListener's invoice branch changes a quantity, this holder recomputes only that
 * row's total. It reads the tax switch and the quantity from the adapter's pricing, so the total
 * uses the same inputs as onBindViewHolder.
 */
package app.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.models.Products;

import app.di.PriceFormatter;
import app.databinding.ProductBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FactorProductViewHolder extends RecyclerView.ViewHolder {
    public final FactorProductAdapter adapter;
    public final ProductBinding binding;
    public static final int TYPE = 0;

    public FactorProductViewHolder(final FactorProductAdapter adapter, final ProductBinding binding) {
        // ProductBinding stores the root as Object, so it is cast here. A root of another type
        // throws ClassCastException.
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Writes only the total line. With tax on, a missing tax rate falls back to 9 percent, as in
     * FactorProductAdapter.
     */
    public final void bindTotal(final ProductBinding binding, final Products.Product item) {
        // taxEnabled is read on each call, so a switch change shows in the next total written
        // here.
        if (adapter.pricing.taxEnabled) {
            final float taxPercent;
            if (item.getTax_percent() != null) {
                Float tax_percent = item.getTax_percent();
                Intrinsics.checkNotNull(tax_percent);
                taxPercent = tax_percent;
            } else taxPercent = 9.0f;
            final Double price = item.getPrice();
            // With tax on, a null price fails this check. With tax off, a null price gives a total
            // of 0 instead.
            Intrinsics.checkNotNull(price);
            // The quantity is read fresh from pricing, so the total includes the add that the
            // listener has just made.
            final double total = PriceFormatter.addPercent(price, taxPercent) * adapter.pricing.getQuantity(item.getId());
            ((TextView) binding.total).setText("مجموع: " + PriceFormatter.formatRial(total));
        } else {
            final double total;
            if (item.getPrice() != null) {
                final Double price = item.getPrice();
                Intrinsics.checkNotNull(price);
                // Example: a price of 1500.0 and a quantity of 3 give a total of 4500.0.
                total = price * adapter.pricing.getQuantity(item.getId());
            } else total = 0;
            ((TextView) binding.total).setText("مجموع: " + PriceFormatter.formatRial(total));
        }
    }
}
