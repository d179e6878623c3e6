/*
 * Maps each ledger row with its head date, content text and debtor and creditor values, all kept
 * as the strings the server sends.
 */
package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Customer turnover page (v1/accountingreport): one row per ledger entry.
 */
@Keep
data class ResponseUserTurnover(
    @SerializedName("data")
    val data: List<Data>?
) {
    @Keep
    data class Data(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("head")
        val head: Head?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("debtor")
        val debtor: String?,
        @SerializedName("creditor")
        val creditor: String?
    ) {
        /**
         * Only the date of the row's head object is read; Gson skips any other keys there.
         */
        @Keep
        data class Head(
            @SerializedName("date")
            val date: String?
        )
    }
}
