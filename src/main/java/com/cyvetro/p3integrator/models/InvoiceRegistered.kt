/*
 * Holds the server's reply to a create or update, keeping only the nested record's id, uid, number
 * and taxid; every level is nullable, so a reply without data parses with data null.
 */
package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of invoice create/update (and of the customer and product updates):
 * {"data":{"id":…,"uid":…,"number":…,"taxid":…}}.
 */
@Keep
data class InvoiceRegistered(
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("uid")
        val uid: String?,
        @SerializedName("number")
        val number: Int?,
        @SerializedName("taxid")
        val taxid: String?
    )
}
