package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Price(
    @SerializedName("countEdit")
    val countEdit: String?,
    @SerializedName("head_id")
    val headId: Int?,
    @SerializedName("NetPrice")
    val netPrice: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("time")
    val time: String?
) : Parcelable {
    /**
     * headId takes one int when null and two when present: null writes 0, and 42 writes 1 then 42.
     * The flag that is read decides whether the next int is read at all, which keeps the three
     * strings after it aligned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countEdit)
        // Nullable int: presence flag, then the value
        if (headId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(headId)
        }
        out.writeString(netPrice)
        out.writeString(price)
        out.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(parcel)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
