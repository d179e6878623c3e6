package listener;

import com.cyvetro.p3integrator.models.Products;

/**
 * What the invoice review rows (FactorProductAdapter) ask of their screen (FactorFragment): minus, the
 * count dialog (the row's remove button), the fee dialog, and the totals after a plus.
 */
public interface ProductActionListener {

    void decreaseCount(int position, Products.Product product);

    void editCount(int position, Products.Product product);

    void editPrice(int position, Products.Product product);

    void updateTopList(Products.Product product);
}
