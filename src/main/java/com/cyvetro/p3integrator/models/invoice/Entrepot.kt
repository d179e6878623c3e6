/*
 * Holds one invoice entry with nine nullable fields, filled by Gson from the JSON keys in
 * @SerializedName and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel form a pair that must visit the fields in the same order, because a
 * Parcel stores values without names. The nested EntrepotX is written into this same parcel by its
 * own writer and read back by its own reader, so changing its field order also changes this
 * layout.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Entrepot(
    @SerializedName("date")
    val date: String?,
    @SerializedName("entrepot")
    val entrepot: EntrepotX?,
    @SerializedName("entrepot_id")
    val entrepotId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("investors")
    val investors: List<String?>?,
    @SerializedName("invoice_id")
    val invoiceId: Int?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        // EntrepotX writes its fields with no type marker, so only this flag tells the reader
        // whether to call EntrepotX.CREATOR.
        if (entrepot == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            entrepot.writeToParcel(out, flags)
        }
        if (entrepotId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(entrepotId)
        }
        out.writeString(name)
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        // writeStringList handles a null list itself, and createStringArrayList gives back null
        // for it, so no flag is written here.
        out.writeStringList(investors)
        if (invoiceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(invoiceId)
        }
        out.writeString(time)
        out.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Entrepot(date=$date, entrepot=$entrepot, entrepotId=$entrepotId, name=$name, id=$id, investors=$investors, invoiceId=$invoiceId, time=$time, type=$type)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Entrepot> = object : Parcelable.Creator<Entrepot> {
            override fun createFromParcel(parcel: Parcel): Entrepot {
                // Kotlin evaluates these arguments left to right, so the reads follow the order of
                // writeToParcel. For entrepotId = null and name = "A", the reader gets flag 0,
                // yields null without reading another int, and then reads "A".
                return Entrepot(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else EntrepotX.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Entrepot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
