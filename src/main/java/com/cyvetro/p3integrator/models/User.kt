/*
 * Gson model for a user response holding an optional list of keys, each with a nullable app key,
 * an expiry string, an id and a name.
 */
package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class User(
    @SerializedName("keys")
    val keys: List<Key>?
) {
    @Keep
    data class Key(
        @SerializedName("app_key")
        val appKey: String?,
        @SerializedName("expired_at")
        val expiredAt: String?,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("name")
        val name: String?
    )
}
