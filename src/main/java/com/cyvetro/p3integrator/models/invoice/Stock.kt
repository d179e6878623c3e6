/*
 * Wraps one stock count and flattens it to a Parcel as a single string, so a null count comes back
 * as null.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Stock of a product over all warehouses. count is numeric text ("12", "2.5").
 */
@Keep
data class Stock(
    @SerializedName("count")
    val count: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(count)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stock> = object : Parcelable.Creator<Stock> {
            // Reads exactly the one string writeToParcel wrote; any new field needs a matching
            // read here in the same position.
            override fun createFromParcel(parcel: Parcel): Stock = Stock(parcel.readString())

            override fun newArray(size: Int): Array<Stock?> = arrayOfNulls(size)
        }
    }
}
