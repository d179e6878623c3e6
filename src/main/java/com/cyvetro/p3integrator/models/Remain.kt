package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of getdetail select=accountRemain: {"remain":{"remain":"<integer>",…}}.
 */
@Keep
data class Remain(
    @SerializedName("remain")
    val remain: com.cyvetro.p3integrator.models.invoice.Remain?
)
