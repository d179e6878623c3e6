/*
 * Holds a record with attribute, class, name and value strings, three timestamp strings and three
 * Int fields, filled by Gson from JSON and passed in Parcels. The Int fields abr, id and sysRel
 * use the flag-plus-value layout, while the seven strings go straight through writeString, which
 * already carries null. CREATOR reads the same ten slots in the same order, so both sides must be
 * changed together.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Kind(
    @SerializedName("abr")
    val abr: Int?,
    @SerializedName("attribute")
    val attribute: String?,
    @SerializedName("class")
    val classX: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("deleted_at")
    val deletedAt: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("sys_rel")
    val sysRel: Int?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (abr == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(abr)
        }
        out.writeString(attribute)
        // The JSON key "class" cannot be a Kotlin property name, so the annotation binds it to
        // classX, which is written in its own string slot here.
        out.writeString(classX)
        out.writeString(createdAt)
        out.writeString(deletedAt)
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(name)
        // With sysRel = 7 this writes 1 and then 7; with null it writes only 0, so the length of
        // the parcel depends on which fields are null.
        if (sysRel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sysRel)
        }
        out.writeString(updatedAt)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Kind(abr=$abr, attribute=$attribute, classX=$classX, createdAt=$createdAt, deletedAt=$deletedAt, id=$id, name=$name, sysRel=$sysRel, updatedAt=$updatedAt, value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Kind> = object : Parcelable.Creator<Kind> {
            override fun createFromParcel(parcel: Parcel): Kind {
                // Each readInt() == 0 test uses up the flag, and the value is read only when the
                // flag is not zero, which matches the three flagged writes.
                return Kind(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Kind?> {
                return arrayOfNulls(size)
            }
        }
    }
}
