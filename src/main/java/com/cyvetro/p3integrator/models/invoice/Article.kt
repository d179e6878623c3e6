/*
 * Holds one invoice line (the product id, the full product, the fee and the count as text) and
 * flattens it to and from a Parcel. writeToParcel and CREATOR mirror each other read for read, so
 * a change to one must be made to the other in the same position.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One line of an invoice being edited. Invoice writes it inline with writeToParcel and reads it
 * back with Article.CREATOR, so this layout is part of Invoice's layout.
 */
@Keep
data class Article(
    @SerializedName("product_id")
    val productId: Int?,
    @SerializedName("product")
    val product: Product?,
    @SerializedName("fee")
    val fee: Double?,
    @SerializedName("count")
    val count: String?
) : Parcelable {

    // productId as a 0/1 flag then the value; product through writeParcelable (class name or a
    // null marker); fee as a 0/1 flag then the double; count as a string.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For Article(3, null, 2.5, "4") the sequence is 1, 3, a null marker for the product, 1,
        // 2.5, "4".
        if (productId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productId)
        }
        // writeParcelable puts Product's class name ahead of its fields, which is why the reader
        // passes a class loader that can find Product.
        parcel.writeParcelable(product, flags)
        if (fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(fee)
        }
        parcel.writeString(count)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
            override fun createFromParcel(parcel: Parcel): Article = Article(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(Product::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
        }
    }
}
