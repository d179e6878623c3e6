/*
 * Maps the product-picker JSON into a mutable list of Product rows, each of which may carry an
 * Avatar and a Stock. Product's constructor is also called by position, so a new property added
 * anywhere but the end, or one without a default, breaks every positional call. data is null when
 * the key is absent, so code that appends pages must create the list first.
 */
package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.cyvetro.p3integrator.models.invoice.Stock
import com.google.gson.annotations.SerializedName

/**
 * Answer of getdetail select=productService: {"data":[product…]}. The list is mutable because
 * the products screen appends further pages to it.
 */
@Keep
data class Products(
    @SerializedName("data")
    val data: MutableList<Product>?
) {
    /**
     * One product or service on the invoice product picker. Only id has no default. The
     * positional order is fixed by PublicListViewModel (finId 4th, id 6th, name 7th, price 9th,
     * stock 10th, type 12th, unitId 15th). price is var because the price dialogs overwrite it.
     */
    @Keep
    data class Product(
        @SerializedName("avatar")
        val avatar: Avatar? = null,
        @SerializedName("barcode")
        val barcode: String? = null,
        @SerializedName("fee")
        val fee: String? = null,
        @SerializedName("fin_id")
        val finId: Int? = null,
        @SerializedName("group_id")
        val groupId: Int? = null,
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("order_point")
        val orderPoint: String? = null,
        @SerializedName("price")
        var price: Double? = null,
        @SerializedName("stock")
        val stock: Stock? = null,
        @SerializedName("tax_percent")
        val tax_percent: Float? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("taxid")
        val taxid: String? = null,
        @SerializedName("uid")
        val uid: String? = null,
        @SerializedName("unit_id")
        val unitId: String? = null,
        @SerializedName("status")
        val status: String? = null
    ) {
        /**
         * The avatar object carries only its link; a product without an avatar leaves avatar null,
         * and an empty avatar object gives an Avatar whose link is null.
         */
        @Keep
        data class Avatar(
            @SerializedName("link")
            val link: String?
        )
    }
}
