/*
 * Handles plus and minus taps for product rows in two lists, chosen by action. Actions 0 and 1
 * serve the product picker (ProductListAdapter through ProductViewHolder); any other action serves
 * the invoice list (FactorProductAdapter through FactorProductViewHolder). An add checks the stock
 * unless the cart's type is sell-return or purchase. It then updates the cart's FactorManager,
 * rewrites the count text from the cart, recomputes the row total and notifies the screen. Holder,
 * position and product are captured at bind time, so each bind must set a new listener to keep
 * them current.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.enums.EServiceType;
import com.cyvetro.p3integrator.models.Products;

import app.databinding.ProductBinding;
import app.factor.FactorManager;

/**
 * Plus/minus handler shared by two lists. Actions 0 and 1 need a ProductViewHolder and any other
 * action needs a FactorProductViewHolder. A mismatched holder makes the cast throw
 * ClassCastException before the try.
 */
public final class PlusMinusClickListener implements View.OnClickListener {
    // 0: add to the product list cart, 1: remove from it, otherwise: add to the invoice product cart
    public final int action;
    /**
     * Typed as the common superclass so one listener class serves both holder kinds; each branch
     * casts it to the type it needs.
     */
    public final RecyclerView.ViewHolder holder;
    /**
     * Captured at bind time; only the minus branch passes it on.
     */
    public final int position;
    /**
     * The quantity checks and cart updates use this product's id.
     */
    public final Products.Product product;

    public PlusMinusClickListener(RecyclerView.ViewHolder viewHolder, int position, Products.Product product, int action) {
        this.action = action;
        this.holder = viewHolder;
        this.position = position;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ProductViewHolder productViewHolder = (ProductViewHolder) this.holder;
                // These null checks run before the try, so a null holder or product throws out of
                // onClick instead of being caught.
                Intrinsics.checkNotNullParameter(productViewHolder, "this$0");
                Products.Product item = this.product;
                Intrinsics.checkNotNullParameter(item, "$item");
                ProductBinding binding = productViewHolder.binding;
                ProductListAdapter productListAdapter = productViewHolder.adapter;
                try {
                    String type = productListAdapter.cart.getType();
                    // A null cart type throws here, and the catch below turns the tap into a no-op
                    // that only prints.
                    Intrinsics.checkNotNull(type);
                    String productType = item.getType();
                    // Only items whose type equals "product" are stock-limited. Any other type
                    // skips the stock check and is added directly.
                    boolean isProduct = Intrinsics.areEqual(productType, "product");
                    FactorManager factorManager = productListAdapter.cart;
                    if (!isProduct) {
                        Intrinsics.areEqual(productType, "service");
                    } else if (!Intrinsics.areEqual(type, EServiceType.SELL_RETURN.getValue()) && !Intrinsics.areEqual(type, EServiceType.PURCHASE.getValue())) {
                        // A stock-limited product with no stock object cannot be added; the tap
                        // does nothing.
                        if (item.getStock() == null) {
                            return;
                        }
                        // Example: with a stock count of "3" and 3 already in the cart, the next
                        // tap is refused with a toast. A null count turns into "null", parseFloat
                        // throws, and the catch below means nothing is added.
                        if (factorManager.getQuantity(item.getId()) >= Float.parseFloat(String.valueOf(item.getStock().getCount()))) {
                            // Returning here leaves the cart, the count text and the callback
                            // unchanged.
                            Toast.makeText(((ConstraintLayout) binding.root).getContext(), "بیشتر از مقدار مجاز!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The count shown next is read back from the cart, not incremented locally, so
                    // the text matches the cart after the add.
                    factorManager.addProduct(item);
                    ((TextView) binding.count).setText(String.valueOf(factorManager.getQuantity(item.getId())));
                    productViewHolder.bindTotal(binding, item);
                    // The screen is told only after the cart and the row text are updated. A
                    // failure in any earlier step skips this call.
                    productListAdapter.callback.onProductSelected(item);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                ProductViewHolder productViewHolder = (ProductViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(productViewHolder, "this$0");
                Products.Product item = this.product;
                Intrinsics.checkNotNullParameter(item, "$item");
                ProductBinding binding = productViewHolder.binding;
                ProductListAdapter productListAdapter = productViewHolder.adapter;
                try {
                    FactorManager factorManager = productListAdapter.cart;
                    // Minus only acts while the quantity is above zero, so tapping it at zero
                    // neither removes anything nor fires the callback.
                    if (factorManager.getQuantity(item.getId()) > 0.0f) {
                        // The new count and total are read from the cart after this call, so they
                        // show the lowered quantity.
                        factorManager.decreaseQuantity(item);
                        ((TextView) binding.count).setText(String.valueOf(factorManager.getQuantity(item.getId())));
                        productViewHolder.bindTotal(binding, item);
                        // Passes the position from bind time, which no longer matches if the list
                        // changed after binding.
                        productListAdapter.callback.onProductRemoved(this.position, item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Same rules as action 0, but against FactorProductAdapter's pricing manager and its
            // callback.
            default: {
                // Reached by action 2 from FactorProductAdapter, and by any action other than 0 or
                // 1.
                FactorProductViewHolder invoiceProductViewHolder = (FactorProductViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(invoiceProductViewHolder, "this$0");
                Products.Product item = this.product;
                Intrinsics.checkNotNullParameter(item, "$item");
                FactorProductAdapter invoiceProductAdapter = invoiceProductViewHolder.adapter;
                try {
                    // The invoice type comes from the adapter's pricing, the same FactorManager
                    // that is checked and updated below.
                    String type = invoiceProductAdapter.pricing.getType();
                    Intrinsics.checkNotNull(type);
                    String productType = item.getType();
                    boolean isProduct = Intrinsics.areEqual(productType, "product");
                    FactorManager factorManager = invoiceProductAdapter.pricing;
                    ProductBinding binding = invoiceProductViewHolder.binding;
                    if (!isProduct) {
                        Intrinsics.areEqual(productType, "service");
                    } else if (!Intrinsics.areEqual(type, EServiceType.SELL_RETURN.getValue()) && !Intrinsics.areEqual(type, EServiceType.PURCHASE.getValue())) {
                        if (item.getStock() == null) {
                            return;
                        }
                        // Quantities are compared as floats against the parsed count. With a count
                        // of "2.5" and 2 in the cart, one more add is allowed because 2 is less
                        // than 2.5; at 3 the next tap is refused.
                        if (factorManager.getQuantity(item.getId()) >= Float.parseFloat(String.valueOf(item.getStock().getCount()))) {
                            Toast.makeText(((ConstraintLayout) binding.root).getContext(), "بیشتر از مقدار مجاز!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    factorManager.addProduct(item);
                    ((TextView) binding.count).setText(String.valueOf(factorManager.getQuantity(item.getId())));
                    // bindTotal rewrites only the total line with the new quantity; the tax and
                    // fee text keep their values from the last bind.
                    invoiceProductViewHolder.bindTotal(binding, item);
                    // updateTopList receives the item only after the cart, the count and the total
                    // have changed.
                    invoiceProductAdapter.callback.updateTopList(item);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
