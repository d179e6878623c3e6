/*
 * Models one page of a paginated JSON list of sub-category records, filled by Gson through the
 * SerializedName keys, and lets Android pass it between components as a Parcelable. The outer
 * writeToParcel writes the page metadata and calls writeToParcel on each nested Data and Link with
 * the same parcel, so the whole object becomes one flat sequence of values. Reading is left to the
 * CREATOR objects, which must consume values in exactly the order written here.
 */
package com.cyvetro.p3integrator.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these fields, which Gson finds by
 * reflection.
 */
@Keep
data class SubCategory(

    @field:SerializedName("current_page")
    val currentPage: Int?,

    @field:SerializedName("data")
    val data: List<Data>?,

    @field:SerializedName("first_page_url")
    val firstPageUrl: String?,

    @field:SerializedName("from")
    val from: Int?,

    @field:SerializedName("last_page")
    val lastPage: Int?,

    @field:SerializedName("last_page_url")
    val lastPageUrl: String?,

    @field:SerializedName("links")
    val links: List<Link>?,

    @field:SerializedName("next_page_url")
    val nextPageUrl: String?,

    @field:SerializedName("path")
    val path: String?,

    @field:SerializedName("per_page")
    val perPage: Int?,

    @field:SerializedName("prev_page_url")
    val prevPageUrl: String?,

    @field:SerializedName("to")
    val to: Int?,

    @field:SerializedName("total")
    val total: Int?
) : Parcelable {

    /**
     * One entry of the page's "data" array.
     */
    @Keep
    data class Data(
        @field:SerializedName("business")
        val business: String?,
        @field:SerializedName("business_id")
        val businessId: String?,
        @field:SerializedName("id")
        val id: Int?,
        @field:SerializedName("name")
        val name: String?
    ): Parcelable{

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents() = 0

        /**
         * Write order is business, businessId, the id flag, then name; for example id = 7 writes 1
         * then 7, while a null id writes a single 0, so a reader must check the flag before
         * reading a value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(business)
                writeString(businessId)
                // Nullable values are written as a presence flag (0/1) followed by the value
                if (id == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(id)
                }
                writeString(name)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = DataCreator()
        }
    }

    @Keep
    data class Link(
        @field:SerializedName("active")
        val active: Boolean?,
        @field:SerializedName("label")
        val label: String?,
        @field:SerializedName("url")
        val url: String?
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * active = false writes 1 then 0, while null writes a single 0, so the field takes one or
         * two ints depending on its state.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                // Presence flag (0/1), followed by the boolean as 0/1 when present
                if (active == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (active) 1 else 0)
                }
                writeString(label)
                writeString(url)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Link> = LinkCreator()
        }
    }

    override fun describeContents() = 0

    /**
     * Each field keeps a fixed position in the stream, and a field added later must take the same
     * position in the writer and in the reader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Nullable values are written as a presence flag (0/1) followed by the value
            if (currentPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentPage)
            }
            // A list is written as the presence flag, then its size, then each element's fields
            // inline with no separators; a two-item list writes 1, 2 and then two Data records,
            // while an empty list writes 1, 0 and a null list writes only 0.
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(data.size)
                for (item in data) {
                    item.writeToParcel(this, flags)
                }
            }
            writeString(firstPageUrl)
            if (from == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(from)
            }
            if (lastPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(lastPage)
            }
            writeString(lastPageUrl)
            // Links use the same flag, size and inline-element layout as data.
            if (links == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(links.size)
                for (link in links) {
                    link.writeToParcel(this, flags)
                }
            }
            writeString(nextPageUrl)
            writeString(path)
            if (perPage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(perPage)
            }
            writeString(prevPageUrl)
            if (to == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(to)
            }
            if (total == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(total)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * recreating the object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubCategory> = SubCategoryCreator() as Parcelable.Creator<SubCategory>
    }
}
