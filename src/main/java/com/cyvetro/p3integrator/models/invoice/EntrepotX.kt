/*
 * Holds a nullable id, name and time, filled from JSON by Gson and sent through Parcels either on
 * its own or inside Entrepot's parcel. The write order (flagged id, then name, then time) must
 * match the order in createFromParcel.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EntrepotX(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("time")
    val time: String?
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Inside the else branch, id is smart-cast to Int, which writeInt needs; the cast is
            // allowed because id is a val.
            out.writeInt(id)
        }
        out.writeString(name)
        out.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "EntrepotX(id=$id, name=$name, time=$time)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntrepotX> = object : Parcelable.Creator<EntrepotX> {
            override fun createFromParcel(parcel: Parcel): EntrepotX {
                // The flag and the id are read before the two strings; reading the strings first
                // would shift every later field of an enclosing Entrepot.
                return EntrepotX(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<EntrepotX?> {
                return arrayOfNulls(size)
            }
        }
    }
}
