/*
 * Gson model of the bank and cash account list, each entry an id and a name. All fields are
 * nullable and stay null when Gson finds their key missing.
 */
package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of getdetail select=allBankCash: {"data":[{"id":…,"name":…}]}.
 */
@Keep
data class Banks(
    @SerializedName("data")
    val bankList: List<Bank>?
) {
    @Keep
    data class Bank(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("name")
        val name: String?
    )
}
