package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The invoice id fields differ in type: average, first and max use String, while last and min use
 * Int. Each one is therefore written with a different Parcel call, and changing a type means
 * editing both the constructor and writeToParcel.
 */
@Keep
data class Purchases(
    @SerializedName("average")
    val average: Int?,
    @SerializedName("averageId")
    val averageId: Int?,
    @SerializedName("averageInvoiceId")
    val averageInvoiceId: String?,
    @SerializedName("first")
    val first: Int?,
    @SerializedName("firstId")
    val firstId: Int?,
    @SerializedName("firstInvoiceId")
    val firstInvoiceId: String?,
    @SerializedName("last")
    val last: Int?,
    @SerializedName("lastId")
    val lastId: Int?,
    @SerializedName("lastInvoiceId")
    val lastInvoiceId: Int?,
    @SerializedName("max")
    val max: Int?,
    @SerializedName("maxId")
    val maxId: Int?,
    @SerializedName("maxInvoiceId")
    val maxInvoiceId: String?,
    @SerializedName("min")
    val min: Int?,
    @SerializedName("minId")
    val minId: Int?,
    @SerializedName("minInvoiceId")
    val minInvoiceId: Int?
) : Parcelable {
    /**
     * Reads the fifteen fields in declaration order. Each if reads a flag first and reads the
     * value only when the flag is nonzero, matching writeToParcel branch for branch.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable ints: presence flag, then the value
        if (average == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(average)
        }
        if (averageId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(averageId)
        }
        // Written as a plain string with no flag, since writeString and readString carry null
        // themselves. It sits between averageId and first in the stream.
        out.writeString(averageInvoiceId)
        if (first == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(first)
        }
        if (firstId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(firstId)
        }
        out.writeString(firstInvoiceId)
        if (last == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(last)
        }
        if (lastId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lastId)
        }
        // lastInvoiceId is an Int, so it uses the flag-and-value form rather than writeString.
        // With last=3, lastId=null and lastInvoiceId=9, this stretch writes 1,3,0,1,9.
        if (lastInvoiceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lastInvoiceId)
        }
        if (max == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(max)
        }
        if (maxId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxId)
        }
        out.writeString(maxInvoiceId)
        if (min == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(min)
        }
        if (minId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minId)
        }
        // This is the final field. A null minInvoiceId ends the record with a single 0, and a
        // present one ends it with 1 followed by the value.
        if (minInvoiceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minInvoiceId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Purchases> {
        override fun createFromParcel(parcel: Parcel): Purchases {
            return Purchases(parcel)
        }

        override fun newArray(size: Int): Array<Purchases?> {
            return arrayOfNulls(size)
        }
    }
}
