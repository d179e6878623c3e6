/*
 * Holds one ProductBinding row for ProductListAdapter and can redraw just that row's total text
 * from the cart without a full rebind.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.models.Products;

import app.databinding.ProductBinding;
import app.di.PriceFormatter;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ProductListAdapter adapter;
    public final ProductBinding binding;

    public ProductViewHolder(ProductListAdapter productListAdapter, ProductBinding productBinding) {
        super((ConstraintLayout) productBinding.root);
        this.adapter = productListAdapter;
        this.binding = productBinding;
    }

    /**
     * Writes the total label into the given binding from the adapter's cart. With tax on, it uses
     * the tax-added price times the quantity; with tax off, it uses price times quantity, or 0.0
     * when the price is null.
     */
    public final void bindTotal(ProductBinding productBinding, Products.Product product) {
        double total;
        ProductListAdapter productListAdapter = this.adapter;
        TextView textView;
        String totalText;
        StringBuilder sb;
        if (productListAdapter.cart.taxEnabled) {
            // Uses the same 9.0 default as ProductListAdapter when the tax percent is missing.
            float taxPercent = product.getTax_percent() != null ? product.getTax_percent().floatValue() : 9.0f;
            Double price = product.getPrice();
            // With tax on, a null price throws here instead of becoming 0.0 as in the other
            // branch, and this method does not catch it.
            Intrinsics.checkNotNull(price);
            total = PriceFormatter.addPercent(price, taxPercent) * productListAdapter.cart.getQuantity(product.getId());
            textView = (TextView) productBinding.total;
            totalText = PriceFormatter.formatRial(total);
            sb = new StringBuilder("مجموع: ");
        } else {
            // Example: price 2500 and quantity 2 give 5000.0; a null price gives 0.0.
            total = product.getPrice() != null ? product.getPrice().doubleValue() * productListAdapter.cart.getQuantity(product.getId()) : 0.0d;
            textView = (TextView) productBinding.total;
            totalText = PriceFormatter.formatRial(total);
            sb = new StringBuilder("مجموع: ");
        }
        sb.append(totalText);
        textView.setText(sb.toString());
    }
}
