/*
 * Holds one page of a paged customer listing, filled from JSON keys through the SerializedName
 * annotations, and flattens it into an Android Parcel. writeToParcel emits fields in constructor
 * order: each nullable Int as a presence flag then its value, each list as a flag, a size and
 * every element's own parcel form, each String via writeString. Rebuilding is left to CREATOR, so
 * this write order fixes the layout reading must follow.
 */
package com.cyvetro.p3integrator.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cyvetro.p3integrator.models.invoice.Customer
import com.cyvetro.p3integrator.models.invoice.Link
import com.google.gson.annotations.SerializedName
import unnamed.IndexedParcelCreator

@Keep
data class Customers(
    @SerializedName("current_page") val currentPage: Int?,
    @SerializedName("data") val customerList: List<Customer>?,
    @SerializedName("first_page_url") val firstPageUrl: String?,
    @SerializedName("from") val from: Int?,
    @SerializedName("last_page") val lastPage: Int?,
    @SerializedName("last_page_url") val lastPageUrl: String?,
    @SerializedName("links") val links: List<Link>?,
    @SerializedName("next_page_url") val nextPageUrl: String?,
    @SerializedName("path") val path: String?,
    @SerializedName("per_page") val perPage: Int?,
    @SerializedName("prev_page_url") val prevPageUrl: String?,
    @SerializedName("to") val to: Int?,
    @SerializedName("total") val total: Int?
) : Parcelable {

    /**
     * Parcel values carry no names, so reordering or dropping any write shifts every later field;
     * currentPage = 3 writes 1 then 3, while null writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (currentPage == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(currentPage)
        }
        if (customerList == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The count precedes the elements so a reader knows how many Customer entries follow.
            out.writeInt(customerList.size)
            customerList.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(firstPageUrl)
        if (from == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(from)
        }
        if (lastPage == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(lastPage)
        }
        out.writeString(lastPageUrl)
        if (links == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(links.size)
            links.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(nextPageUrl)
        out.writeString(path)
        if (perPage == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(perPage)
        }
        out.writeString(prevPageUrl)
        if (to == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(to)
        }
        if (total == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(total)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Customers> = IndexedParcelCreator(12)
    }
}
