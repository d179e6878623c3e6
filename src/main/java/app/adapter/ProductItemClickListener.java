/*
 * Routes a tap on a ProductListAdapter row to that adapter's callback, passing the row position
 * and product captured when the row was bound. One class serves both the edit button and the price
 * text, told apart by the action code.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.cyvetro.p3integrator.models.Products;

public final class ProductItemClickListener implements View.OnClickListener {
    // 0: more button, otherwise: price edit
    public final int action;
    public final ProductListAdapter adapter;
    /**
     * The product of the row when it was bound; the click reports this object, not a fresh read
     * from items.
     */
    public final Products.Product item;
    /**
     * Position at bind time, handed to the callback as is.
     */
    public final int position;

    public ProductItemClickListener(ProductListAdapter productListAdapter, Products.Product product, int position, int action) {
        this.action = action;
        this.adapter = productListAdapter;
        this.item = product;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int position = this.position;
        Products.Product product = this.item;
        ProductListAdapter productListAdapter = this.adapter;
        switch (action) {
            // Action 0 comes from the edit button and goes to onQuantityClick. Any other value goes to
            // onPriceClick, which the price text uses in editable mode.
            case 0:
                // Each branch throws on a null adapter or product before calling the callback.
                Intrinsics.checkNotNullParameter(productListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(product, "$item");
                productListAdapter.callback.onQuantityClick(position, product);
                break;
            default:
                Intrinsics.checkNotNullParameter(productListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(product, "$item");
                productListAdapter.callback.onPriceClick(position, product);
                break;
        }
    }
}
