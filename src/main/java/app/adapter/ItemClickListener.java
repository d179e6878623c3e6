/*
 * Routes a click on a product row of FactorProductAdapter to one of that adapter's callback
 * methods. It passes the row position and the product captured when the listener was made.
 */
package app.adapter;

import android.view.View;

import com.cyvetro.p3integrator.models.Products;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves three product-row buttons. mode picks the callback: 0 is decreaseCount, 1 is
 * editCount, and any other value is editPrice.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final FactorProductAdapter adapter;
    public final int position;
    public final Products.Product product;

    /**
     * This three-argument form always sets mode 0, so its clicks go to decreaseCount.
     */
    public ItemClickListener(final FactorProductAdapter adapter, final int position, final Products.Product product) {
        this.mode = 0;
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // The mode selects which callback receives the click.
        switch (mode) {
            case 0:
                // Each branch checks adapter and product for null before the call, and throws with
                // the captured names if either is missing.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(product, "$item");
                adapter.callback.decreaseCount(position, product);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(product, "$item");
                adapter.callback.editCount(position, product);
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(product, "$item");
                adapter.callback.editPrice(position, product);
                return;
        }

    }

    /**
     * Here the caller picks the mode. Note that product comes before position in this signature,
     * unlike the other constructor.
     */
    public ItemClickListener(final FactorProductAdapter adapter, final Products.Product product, final int position, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

}
