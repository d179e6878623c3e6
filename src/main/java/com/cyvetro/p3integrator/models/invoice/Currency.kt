/*
 * Models a currency record with amount, decimal, id, main, name, symbol and time, filled by Gson
 * from the JSON keys in SerializedName and carried between Android components as a Parcelable; the
 * write and read sides must handle the seven fields in the same order.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Currency(
    @SerializedName("amount") val amount: String?,
    @SerializedName("decimal") val decimal: Int?,
    @SerializedName("id") val id: Int?,
    @SerializedName("main") val main: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("symbol") val symbol: String?,
    @SerializedName("time") val time: String?
) : Parcelable {
    // Nullable ints are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // amount is a String, so it goes through writeString, which accepts null.
        out.writeString(amount)
        if (decimal == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(decimal)
        }
        if (id == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(main)
        out.writeString(name)
        out.writeString(symbol)
        out.writeString(time)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = object : Parcelable.Creator<Currency> {
            override fun createFromParcel(parcel: Parcel): Currency {
                val amount = parcel.readString()
                // For decimal = 2 and id = null the parcel holds 1, 2, 0; the reader takes 2, then
                // reads flag 0 and leaves id null.
                val decimal = if (parcel.readInt() == 0) null else parcel.readInt()
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val main = parcel.readString()
                val name = parcel.readString()
                val symbol = parcel.readString()
                val time = parcel.readString()

                return Currency(amount, decimal, id, main, name, symbol, time)
            }

            // Gives a null-filled array of the requested size for parcels carrying Currency
            // arrays.
            override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
        }
    }
}
