package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.cyvetro.p3integrator.models.invoice.Product
import com.google.gson.annotations.SerializedName

/**
 * Product or service list page (v1/products).
 */
@Keep
data class ResponseProducts(
    @SerializedName("data")
    val data: List<Product>?
)
