/*
 * Implemented by the screen so that rows report taps without knowing which screen it is.
 * onProductSelected follows each add that succeeds, and onProductRemoved follows a minus that
 * lowered a quantity above zero, with the position from bind time.
 */
package app.callback;

import com.cyvetro.p3integrator.models.Products;

/**
 * What the product picker's rows (ProductListAdapter) ask of their screen (ProductsFragment): a
 * unit added or removed with the plus and minus buttons, and the quantity and price dialogs.
 */
public interface ProductListCallback {

    void onProductSelected(Products.Product product);

    void onProductRemoved(int position, Products.Product product);

    void onQuantityClick(int position, Products.Product product);

    void onPriceClick(int position, Products.Product product);
}
