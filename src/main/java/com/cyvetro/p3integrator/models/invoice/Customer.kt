/*
 * Customer is a record that Gson fills from JSON using the @SerializedName keys. It is also
 * flattened into a Parcel so Android components can pass it to each other. writeToParcel and the
 * Parcel constructor must walk the fields in the same order, because a Parcel is read by position.
 * Nested Remain and User objects are written inline through their own Parcelable code. The contact
 * and name fields are var, so they can be edited after parsing, and every other field is fixed
 * once the object is built.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Customer(
    @SerializedName("address")
    val address: String?,
    @SerializedName("attraction_method")
    val attractionMethod: String?,
    @SerializedName("attraction_method_id")
    val attractionMethodId: String?,
    @SerializedName("birth_date")
    val birthDate: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("category_id")
    val categoryId: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("city_id")
    val cityId: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("country_id")
    val countryId: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("fin_id")
    val finId: Int?,
    @SerializedName("firstname")
    var firstname: String?,
    @SerializedName("gender")
    var gender: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("lastname")
    var lastname: String?,
    @SerializedName("lead")
    val lead: String?,
    @SerializedName("mobile")
    var mobile: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("national_code")
    var nationalCode: String?,
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("remain")
    val remain: Remain?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("state_id")
    val stateId: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("taskCount")
    val taskCount: Int?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("user_id")
    val userId: Int?
) : Parcelable {
    // Nullable values are stored as a presence flag (0/1) followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) Remain.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    // Returning 0 declares that the flattened form holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Any field added or moved here must be matched at the same position in the Parcel
    // constructor, or every later read goes out of step and yields wrong values or fails.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Strings need no presence flag because writeString encodes null itself and readString
        // returns it.
        writeString(address)
        writeString(attractionMethod)
        writeString(attractionMethodId)
        writeString(birthDate)
        writeString(category)
        writeString(categoryId)
        writeString(city)
        writeString(cityId)
        writeString(content)
        writeString(country)
        writeString(countryId)
        writeString(createdAt)
        writeString(email)
        // With finId = 42 this writes 1 and then 42. With null it writes only 0, so the reader
        // sees 0 and reads no second int before firstname.
        if (finId != null) {
            writeInt(1)
            writeInt(finId)
        } else writeInt(0)
        writeString(firstname)
        writeString(gender)
        if (id != null) {
            writeInt(1)
            writeInt(id)
        } else writeInt(0)
        writeString(lastname)
        writeString(lead)
        writeString(mobile)
        writeString(name)
        writeString(nationalCode)
        writeString(phone)
        writeString(postalCode)
        if (rank != null) {
            writeInt(1)
            writeInt(rank)
        } else writeInt(0)
        // The nested object's bytes follow the flag directly, so Remain.CREATOR must consume
        // exactly what remain.writeToParcel writes, or the reads after it go out of step.
        if (remain != null) {
            writeInt(1)
            remain.writeToParcel(this, flags)
        } else writeInt(0)
        writeString(state)
        writeString(stateId)
        writeString(status)
        // A null list is written as a length of -1, which createStringArrayList reads back as
        // null, so tags needs no separate flag.
        writeStringList(tags)
        if (taskCount != null) {
            writeInt(1)
            writeInt(taskCount)
        } else writeInt(0)
        writeString(time)
        writeString(uid)
        // User is handled the same way as remain: a flag, then User's own parcel data, read back
        // through User.CREATOR.
        if (user != null) {
            writeInt(1)
            user.writeToParcel(this, flags)
        } else writeInt(0)
        if (userId != null) {
            writeInt(1)
            writeInt(userId)
        } else writeInt(0)
    }

    companion object {
        @field:JvmField
        val CREATOR: Parcelable.Creator<Customer> = object : Parcelable.Creator<Customer> {
            // This delegates to the secondary constructor, which reads the fields back in
            // writeToParcel's order.
            override fun createFromParcel(parcel: Parcel): Customer = Customer(parcel)

            // The array starts with all slots null, for the framework to fill when it unparcels
            // arrays of Customer.
            override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
        }
    }
}
