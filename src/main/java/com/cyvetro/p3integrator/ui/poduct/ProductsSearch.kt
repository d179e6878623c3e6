package com.cyvetro.p3integrator.ui.poduct

/**
 * The products screen's call of [ProductsViewModel.searchProducts]: the given page (1 when left
 * out), no search text and, unless given, no group filter.
 */
fun ProductsViewModel.searchProducts(page: Int = 1, filterId: Int? = null) =
    ProductsViewModel.searchProducts(this, page, "", filterId, 0)
