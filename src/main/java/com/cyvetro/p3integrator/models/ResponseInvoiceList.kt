package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/**
 * Invoice list page. The rows stay raw JSON because ListResultLoader reads them key by key.
 */
@Keep
data class ResponseInvoiceList(
    @SerializedName("data")
    val data: JsonArray?
)
