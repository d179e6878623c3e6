/*
 * Holds a financial entry with a numeric code, group and id plus currency, code and label strings,
 * all nullable, filled by Gson from the JSON keys in @SerializedName and sent between Android
 * components as a Parcelable. writeToParcel writes the eight fields in constructor order, and
 * CREATOR rebuilds them in that same order. Adding or moving a field therefore means editing both
 * places together.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Financial(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("fin_code")
    val finCode: String?,
    @SerializedName("group_id")
    val groupId: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("time")
    val time: String?
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (code == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(code)
        }
        out.writeString(currency)
        out.writeString(finCode)
        // groupId and id are written back to back as two separate flag-and-value groups: a null
        // groupId adds one int, and a present one adds two.
        if (groupId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groupId)
        }
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(label)
        out.writeString(name)
        out.writeString(time)
    }

    /**
     * Zero means that no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Financial(code=$code, currency=$currency, finCode=$finCode, groupId=$groupId, id=$id, label=$label, name=$name, time=$time)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Financial> = object : Parcelable.Creator<Financial> {
            override fun createFromParcel(parcel: Parcel): Financial {
                // Arguments are evaluated left to right, so the three flag checks line up with
                // code, groupId and id as they were written.
                return Financial(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Financial?> {
                return arrayOfNulls(size)
            }
        }
    }
}
