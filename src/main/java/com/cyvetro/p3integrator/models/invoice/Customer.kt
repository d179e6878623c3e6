package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keeps this class and its members from being removed or renamed by code shrinking, so the
 * annotated field names stay intact.
 */
@Keep
data class Customer(
    @e2.b("address")
    val address: String?,
    @e2.b("attraction_method")
    val attractionMethod: String?,
    @e2.b("attraction_method_id")
    val attractionMethodId: String?,
    @e2.b("birth_date")
    val birthDate: String?,
    @e2.b("category")
    val category: String?,
    @e2.b("category_id")
    val categoryId: String?,
    @e2.b("city")
    val city: String?,
    @e2.b("city_id")
    val cityId: String?,
    @e2.b("content")
    val content: String?,
    @e2.b("country")
    val country: String?,
    @e2.b("country_id")
    val countryId: String?,
    @e2.b("created_at")
    val createdAt: String?,
    @e2.b("email")
    var email: String?,
    @e2.b("fin_id")
    val finId: Int?,
    @e2.b("firstname")
    var firstname: String?,
    @e2.b("gender")
    var gender: String?,
    @e2.b("id")
    val id: Int?,
    @e2.b("lastname")
    var lastname: String?,
    @e2.b("lead")
    val lead: String?,
    @e2.b("mobile")
    var mobile: String?,
    @e2.b("name")
    val name: String?,
    @e2.b("national_code")
    var nationalCode: String?,
    @e2.b("phone")
    var phone: String?,
    @e2.b("postal_code")
    val postalCode: String?,
    @e2.b("rank")
    val rank: Int?,
    @e2.b("remain")
    val remain: Remain?,
    @e2.b("state")
    val state: String?,
    @e2.b("state_id")
    val stateId: String?,
    @e2.b("status")
    val status: String?,
    @e2.b("tags")
    val tags: List<String>?,
    @e2.b("taskCount")
    val taskCount: Int?,
    @e2.b("time")
    val time: String?,
    @e2.b("uid")
    val uid: String?,
    @e2.b("user")
    val user: User?,
    @e2.b("user_id")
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

    // Zero means no contents need special handling, such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Parcel data is positional, so this write order must match the read order in the Parcel
    // constructor field for field. Adding, removing or reordering a field on one side only shifts
    // every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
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
        // Nullable Ints get a presence flag first: null writes just 0, and 42 writes 1 then 42.
        // Strings need no flag because writeString records null itself.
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
        // Remain is written inline rather than through writeParcelable, so the constructor reads
        // it with Remain.CREATOR directly. Its own layout must stay stable wherever Customer
        // parcels are read.
        if (remain != null) {
            writeInt(1)
            remain.writeToParcel(this, flags)
        } else writeInt(0)
        writeString(state)
        writeString(stateId)
        writeString(status)
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null, so no flag is needed.
        writeStringList(tags)
        if (taskCount != null) {
            writeInt(1)
            writeInt(taskCount)
        } else writeInt(0)
        writeString(time)
        writeString(uid)
        // Same inline layout as remain, read back through User.CREATOR.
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
        /**
         * The Android runtime finds CREATOR as a public static field, so JvmField must stay.
         */
        @field:JvmField
        val CREATOR: Parcelable.Creator<Customer> = object : Parcelable.Creator<Customer> {
            override fun createFromParcel(parcel: Parcel): Customer = Customer(parcel)

            override fun newArray(size: Int): Array<Customer?> = arrayOfNulls(size)
        }
    }
}
