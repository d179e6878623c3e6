/*
 * Keeps a product tag's id and name and lets Product carry it through a Parcel. writeToParcel and
 * CREATOR share one layout, so they must change together.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A product tag. Product writes each tag with writeParcelable.
 */
@Keep
data class Tag(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?
) : Parcelable {

    // id as a 0/1 presence flag then the value, followed by the name.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only 0, and id 12 writes 1 then 12; the name follows in both cases.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            // Arguments run left to right: first the flag, then the id only after a 1, then the
            // name.
            override fun createFromParcel(parcel: Parcel): Tag =
                Tag(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())

            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}
