/*
 * Models a set of cost figures (average, first, last, max and min), each paired with an id and an
 * invoice id. Gson fills it from the JSON keys named in SerializedName, and Android passes it
 * between components as a Parcelable. The parcel holds no field names, only a fixed order, so
 * writeToParcel and createFromParcel must handle all fifteen fields in the same sequence and form,
 * or every later field shifts.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from stripping or renaming this class, whose fields Gson sets by
 * reflection.
 */
@Keep
data class Costs(
    @SerializedName("average") val average: Int?,
    @SerializedName("averageId") val averageId: Int?,
    @SerializedName("averageInvoiceId") val averageInvoiceId: String?,
    @SerializedName("first") val first: Int?,
    @SerializedName("firstId") val firstId: Int?,
    @SerializedName("firstInvoiceId") val firstInvoiceId: String?,
    @SerializedName("last") val last: Int?,
    @SerializedName("lastId") val lastId: Int?,
    @SerializedName("lastInvoiceId") val lastInvoiceId: Int?,
    @SerializedName("max") val max: Int?,
    @SerializedName("maxId") val maxId: Int?,
    @SerializedName("maxInvoiceId") val maxInvoiceId: String?,
    @SerializedName("min") val min: Int?,
    @SerializedName("minId") val minId: Int?,
    @SerializedName("minInvoiceId") val minInvoiceId: Int?
) : Parcelable {
    // Nullable ints are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, average = null and averageId = 7 write 0, 1, 7; the reader sees 0, returns
        // null without consuming a value, then reads flag 1 and value 7.
        if (average == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(average)
        }
        if (averageId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(averageId)
        }
        // writeString accepts null and readString gives it back, so String? fields need no
        // presence flag.
        out.writeString(averageInvoiceId)
        if (first == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(first)
        }
        if (firstId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(firstId)
        }
        out.writeString(firstInvoiceId)
        if (last == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(last)
        }
        if (lastId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(lastId)
        }
        // lastInvoiceId, like minInvoiceId, is an Int? here, so it takes the flag form instead of
        // writeString; changing its type means changing this write and its matching read together.
        if (lastInvoiceId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(lastInvoiceId)
        }
        if (max == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(max)
        }
        if (maxId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(maxId)
        }
        out.writeString(maxInvoiceId)
        if (min == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(min)
        }
        if (minId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(minId)
        }
        if (minInvoiceId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(minInvoiceId)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the form the Android framework looks up when
         * rebuilding the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Costs> = object : Parcelable.Creator<Costs> {
            override fun createFromParcel(parcel: Parcel): Costs {
                // The flag is read first; only a nonzero flag consumes a second int, and any
                // nonzero flag counts as present.
                val average = if (parcel.readInt() == 0) null else parcel.readInt()
                val averageId = if (parcel.readInt() == 0) null else parcel.readInt()
                val averageInvoiceId = parcel.readString()
                val first = if (parcel.readInt() == 0) null else parcel.readInt()
                val firstId = if (parcel.readInt() == 0) null else parcel.readInt()
                val firstInvoiceId = parcel.readString()
                val last = if (parcel.readInt() == 0) null else parcel.readInt()
                val lastId = if (parcel.readInt() == 0) null else parcel.readInt()
                val lastInvoiceId = if (parcel.readInt() == 0) null else parcel.readInt()
                val max = if (parcel.readInt() == 0) null else parcel.readInt()
                val maxId = if (parcel.readInt() == 0) null else parcel.readInt()
                val maxInvoiceId = parcel.readString()
                val min = if (parcel.readInt() == 0) null else parcel.readInt()
                val minId = if (parcel.readInt() == 0) null else parcel.readInt()
                val minInvoiceId = if (parcel.readInt() == 0) null else parcel.readInt()

                // Arguments are positional, so this list must follow the constructor's declaration
                // order.
                return Costs(
                    average,
                    averageId,
                    averageInvoiceId,
                    first,
                    firstId,
                    firstInvoiceId,
                    last,
                    lastId,
                    lastInvoiceId,
                    max,
                    maxId,
                    maxInvoiceId,
                    min,
                    minId,
                    minInvoiceId
                )
            }

            // Returns an array of the requested size with every slot null, for parcels that carry
            // arrays of Costs.
            override fun newArray(size: Int): Array<Costs?> = arrayOfNulls(size)
        }
    }
}
