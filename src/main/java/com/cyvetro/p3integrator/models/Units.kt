/*
 * Models one page of a paginated JSON response, using the Gson names from SerializedName, holding
 * a list of Data items and a list of Link entries, and lets the whole page travel between Android
 * components as a Parcelable. Units.writeToParcel writes every field in declaration order, and
 * each nested Data or Link writes its own fields inline at its place in the stream.
 * CREATOR.createFromParcel reads the same sequence back in exactly that order, so the two methods
 * must always be changed together. Keep stops shrinking from removing or renaming these classes,
 * which Gson fills by reflection.
 */
package com.cyvetro.p3integrator.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Units(
    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("data")
    val `data`: List<Data>?,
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

    // Nullable values are written as a 0/1 presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (currentPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentPage)
        }
        // A list is written as a presence flag, then its size, then each element's fields with no
        // marker per element; e.g. two Data items give 1, 2, then the fields of the first item
        // followed by those of the second.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
        // writeString handles null itself, so no presence flag is written before any String field.
        parcel.writeString(firstPageUrl)
        if (from == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(from)
        }
        if (lastPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastPage)
        }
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
        if (perPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(perPage)
        }
        parcel.writeString(prevPageUrl)
        if (to == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(to)
        }
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Units> {
        override fun createFromParcel(parcel: Parcel): Units {
            // Reads mirror the writes one for one: a flag of 0 means null and no value follows, so
            // the value int is only read after a flag of 1; e.g. currentPage 3 arrives as 1, 3.
            val currentPage = if (parcel.readInt() == 0) null else parcel.readInt()
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The stored size is used as the initial capacity, and repeat reads that many
                // items straight from the stream through Data.CREATOR, matching the inline writes.
                val list = ArrayList<Data>(size)
                repeat(size) { list.add(Data.CREATOR.createFromParcel(parcel)) }
                list
            }
            val firstPageUrl = parcel.readString()
            val from = if (parcel.readInt() == 0) null else parcel.readInt()
            val lastPage = if (parcel.readInt() == 0) null else parcel.readInt()
            val lastPageUrl = parcel.readString()
            // Same layout as data: flag, count, then each Link read by Link.CREATOR in order.
            val links = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Link>(size)
                repeat(size) { list.add(Link.CREATOR.createFromParcel(parcel)) }
                list
            }
            val nextPageUrl = parcel.readString()
            val path = parcel.readString()
            val perPage = if (parcel.readInt() == 0) null else parcel.readInt()
            val prevPageUrl = parcel.readString()
            val to = if (parcel.readInt() == 0) null else parcel.readInt()
            val total = if (parcel.readInt() == 0) null else parcel.readInt()
            // The argument order must match the constructor's declaration order, since every value
            // here is positional.
            return Units(
                currentPage,
                data,
                firstPageUrl,
                from,
                lastPage,
                lastPageUrl,
                links,
                nextPageUrl,
                path,
                perPage,
                prevPageUrl,
                to,
                total
            )
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; all slots start null.
         */
        override fun newArray(size: Int): Array<Units?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One entry of the page's data list. Its parcel layout is a string, then a flagged int for id,
     * then a string, and Units depends on it reading back exactly what it wrote.
     */
    @Keep
    data class Data(
        @SerializedName("fame")
        val fame: String?,
        @SerializedName("id")
        val id: Int?,
        @SerializedName("name")
        val name: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fame)
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                val fame = parcel.readString()
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                val name = parcel.readString()
                return Data(fame, id, name)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One pagination link. The nullable Boolean active is stored as two ints: null gives 0, true
     * gives 1, 1, and false gives 1, 0.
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

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Link> {
            override fun createFromParcel(parcel: Parcel): Link {
                // After a flag of 1, any nonzero int is read as true.
                val active = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val label = parcel.readString()
                val url = parcel.readString()
                return Link(active, label, url)
            }

            override fun newArray(size: Int): Array<Link?> {
                return arrayOfNulls(size)
            }
        }
    }
}
