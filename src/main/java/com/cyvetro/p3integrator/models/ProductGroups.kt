/*
 * Maps the same paged product-group JSON as Groups, with the same keys and the same row and link
 * shapes, but implements no Parcelable, so it stays a plain Gson result.
 */
package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key leaves null rather than failing the parse.
 */
@Keep
data class ProductGroups(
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
) {

    /**
     * A row keeps only id and name; Gson skips any other keys in the JSON.
     */
    @Keep
    data class Data(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("name")
        val name: String?
    )

    /**
     * active is a nullable Boolean, so an entry without that key gives null rather than false.
     */
    @Keep
    data class Link(
        @SerializedName("active")
        val active: Boolean?,
        @SerializedName("label")
        val label: String?,
        @SerializedName("url")
        val url: String?
    )
}
