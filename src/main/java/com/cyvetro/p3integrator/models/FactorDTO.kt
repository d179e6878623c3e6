/*
 * Models one factor record, with its account, currency, warehouse and line items, as Gson maps it
 * from JSON. Each @SerializedName ties a property to its JSON key, and nested JSON objects become
 * the nested data classes. Every property is nullable and defaults to null, so a key missing from
 * the payload leaves null instead of failing.
 */
package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FactorDTO(
    @SerializedName("account")
    var account: Account? = null,
    @SerializedName("currency")
    var currency: Currency? = null,
    @SerializedName("currency_amount")
    var currencyAmount: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("due_date")
    var dueDate: String? = null,
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("sendInvoiceTax")
    var sendInvoiceTax: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("number")
    var number: Int? = null,
    @SerializedName("clearingStatus")
    var clearingStatus: String? = null,
    @SerializedName("bank")
    var bank: String? = null,
    @SerializedName("entrepot")
    var entrepot: Entrepot? = null,
    @SerializedName("items")
    var items: List<Item>? = null
){
    @Keep
    data class Account(
        @SerializedName("fin_id")
        var finId: Int? = null,
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("name")
        var name: String? = null
    )
    /**
     * amount here and currencyAmount above are Strings, so callers must parse money values
     * themselves.
     */
    @Keep
    data class Currency(
        @SerializedName("amount")
        var amount: String? = null,
        @SerializedName("currency_id")
        var currencyId: Int? = null,
        @SerializedName("decimal")
        var decimal: Int? = null,
        @SerializedName("id")
        var id: Int? = null
    )
    @Keep
    data class Entrepot(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("name")
        var name: String? = null
    )
    /**
     * Numeric types differ per field: sum is an Int, so Gson throws on a JSON value with a
     * fraction, while count and fee accept fractions.
     */
    @Keep
    data class Item(
        @SerializedName("count")
        var count: Float? = null,
        @SerializedName("discount")
        var discount: String? = null,
        @SerializedName("fee")
        var fee: Double? = null,
        @SerializedName("product")
        var product: Product? = null,
        @SerializedName("sum")
        var sum: Int? = null,
        @SerializedName("tax")
        var tax: String? = null,
        @SerializedName("unit")
        var unit: Unit? = null
    ){

        /**
         * taxPercent is a val but still gets filled, because Gson writes fields directly instead
         * of calling setters.
         */
        @Keep
        data class Product(
            @SerializedName("fin_id")
            var finId: Int? = null,
            @SerializedName("group_id")
            var groupId: Int? = null,
            @SerializedName("id")
            var id: Int? = null,
            @SerializedName("tax_percent")
            val taxPercent: String? = null,
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("type")
            var type: String? = null,
            @SerializedName("unit_id")
            var unitId: String? = null
        )

        /**
         * Inside Item this class shadows kotlin.Unit, so the unit property's type is this class.
         */
        @Keep
        data class Unit(
            @SerializedName("id")
            val id: Int? = null
        )


    }
}
