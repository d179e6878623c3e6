/*
 * Reads the logged-in user's id and name together with the store's name and currency settings,
 * which sit two levels down under meta.store.
 */
package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Login detail: the same login body as User, read for the user and store. FactorManager copies
 * meta.store.currency into every invoice.
 */
@Keep
data class UserDetail(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("meta")
    val meta: Meta?
) {
    @Keep
    data class Meta(
        @SerializedName("store")
        val store: Store?
    )

    @Keep
    data class Store(
        @SerializedName("name")
        val name: String?,
        @SerializedName("currency")
        val currency: Currency?
    )

    /**
     * amount is text while currencyId, decimal and id are Ints; any of them, or any level above,
     * may be null, so a reader must check each step of meta.store.currency.
     */
    @Keep
    data class Currency(
        @SerializedName("amount")
        val amount: String?,
        @SerializedName("currency_id")
        val currencyId: Int?,
        @SerializedName("decimal")
        val decimal: Int?,
        @SerializedName("id")
        val id: Int?
    )
}
