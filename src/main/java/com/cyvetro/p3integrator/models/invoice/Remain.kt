package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Remain(
    @SerializedName("creditor_currency")
    val creditorCurrency: String?,
    @SerializedName("debtor_currency")
    val debtorCurrency: String?,
    @SerializedName("fin4_id")
    val fin4Id: Int?,
    @SerializedName("remain")
    val remain: String?,
    @SerializedName("time")
    val time: String?
) : Parcelable {
    /**
     * fin4Id is the only field read with a flag. A 0 flag yields null and skips the value read;
     * otherwise the next int becomes the id, so a stream of 1,5 gives 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(creditorCurrency)
        out.writeString(debtorCurrency)
        // Nullable int: presence flag, then the value
        if (fin4Id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fin4Id)
        }
        out.writeString(remain)
        out.writeString(time)
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors, which fits here
     * because every field is a string or an int.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Remain> {
        override fun createFromParcel(parcel: Parcel): Remain {
            return Remain(parcel)
        }

        override fun newArray(size: Int): Array<Remain?> {
            return arrayOfNulls(size)
        }
    }
}
