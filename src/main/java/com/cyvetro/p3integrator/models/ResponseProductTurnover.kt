/*
 * Maps each stock movement row with its nested product name, head date and entrepot name;
 * quantities and price stay text, so callers must parse them before any arithmetic.
 */
package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Product turnover page (v1/productsreport): one row per stock movement.
 */
@Keep
data class ResponseProductTurnover(
    @SerializedName("data")
    val data: List<Data>?
) {
    /**
     * Exactly one of inX ("in") and out is set; both are numeric text.
     */
    @Keep
    data class Data(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("product")
        val product: Product?,
        @SerializedName("head")
        val head: Head?,
        @SerializedName("in")
        val inX: String?,
        @SerializedName("out")
        val out: String?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("entrepot")
        val entrepot: Entrepot?
    ) {
        /**
         * Mirrors the nested object {"product":{"name":…}}; a row without product leaves product
         * null, so reading the name needs a null check.
         */
        @Keep
        data class Product(
            @SerializedName("name")
            val name: String?
        )

        /**
         * date is kept as the server's text and is not parsed here.
         */
        @Keep
        data class Head(
            @SerializedName("date")
            val date: String?
        )

        @Keep
        data class Entrepot(
            @SerializedName("name")
            val name: String?
        )
    }
}
