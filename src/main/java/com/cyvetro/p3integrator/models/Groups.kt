/*
 * Models one page of a paged product-group listing as Gson reads it from JSON, and lets that page,
 * its rows and its paging links travel through a Parcel. writeToParcel flattens the page into a
 * fixed sequence of flags, sizes and values, handing each row to Data.writeToParcel and each link
 * to Link.writeToParcel. The Java GroupsCreator behind CREATOR rebuilds the page from that same
 * sequence. Because the sequence holds no field names, the writer and every reader must change
 * together.
 */
package com.cyvetro.p3integrator.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Groups(
    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("data")
    val data: List<Data>?,
    @SerializedName("first_page_url")
    val firstPageUrl: String?,
    @SerializedName("from")
    val from: Int?,
    @SerializedName("last_page")
    val lastPage: Int?,
    @SerializedName("last_page_url")
    val lastPageUrl: String?,
    @SerializedName("links")
    val links: List<Link>?,
    @SerializedName("next_page_url")
    val nextPageUrl: String?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("per_page")
    val perPage: Int?,
    @SerializedName("prev_page_url")
    val prevPageUrl: String?,
    @SerializedName("to")
    val to: Int?,
    @SerializedName("total")
    val total: Int?
) : Parcelable {

    /**
     * Writes the layout that GroupsCreator reads back: a nullable Int is a 0/1 presence flag
     * followed by the value; a list is a flag, its size, then each element written inline;
     * strings carry their own null marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For currentPage 2, data [Data(5, "A")] and links null, the sequence is 1, 2, then 1, 1,
        // then 1, 5, "A", then firstPageUrl, from, lastPage and lastPageUrl, then 0 for links,
        // then the rest.
        writeNullableInt(parcel, currentPage)
        // The flag keeps a null list apart from an empty one: null writes only 0, while an empty
        // list writes 1 and then size 0.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            // Items go in inline with no class name in front, so the reader must rebuild each with
            // Data.CREATOR and cannot use readParcelable.
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(firstPageUrl)
        writeNullableInt(parcel, from)
        writeNullableInt(parcel, lastPage)
        parcel.writeString(lastPageUrl)
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(links.size)
            for (link in links) {
                link.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(nextPageUrl)
        parcel.writeString(path)
        writeNullableInt(parcel, perPage)
        parcel.writeString(prevPageUrl)
        writeNullableInt(parcel, to)
        writeNullableInt(parcel, total)
    }

    override fun describeContents(): Int = 0

    /**
     * One product group, also the value returned as fragment result "data".
     */
    @Keep
    data class Data(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("name")
        val name: String?
    ) : Parcelable {

        // The id is a 0/1 presence flag then the value, followed by the name.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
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
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                // Kotlin evaluates arguments left to right, so the flag, the id (only after a 1)
                // and then the name are read in the order writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel): Data =
                    Data(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())

                override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * One entry of the paging "links" array.
     */
    @Keep
    data class Link(
        @SerializedName("active")
        val active: Boolean?,
        @SerializedName("label")
        val label: String?,
        @SerializedName("url")
        val url: String?
    ) : Parcelable {

        // Presence flag, then the boolean as 0/1, then label and url.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (active == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (active) 1 else 0)
            }
            parcel.writeString(label)
            parcel.writeString(url)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Link> = object : Parcelable.Creator<Link> {
                // After a flag of 1, any nonzero int becomes true, so [0] gives null, [1, 0] gives
                // false and [1, 1] gives true; label and url follow.
                override fun createFromParcel(parcel: Parcel): Link = Link(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * GroupsCreator is a raw Java Parcelable.Creator, which Kotlin does not accept as a
         * Creator<Groups> without the cast.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Groups> = GroupsCreator() as Parcelable.Creator<Groups>

        /**
         * Writes 0 for null, or 1 followed by the value, so 7 becomes [1, 7]; a reader must check
         * the first int before it reads a second.
         */
        private fun writeNullableInt(parcel: Parcel, value: Int?) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }
    }
}
