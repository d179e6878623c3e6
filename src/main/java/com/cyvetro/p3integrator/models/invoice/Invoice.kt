/*
 * Defines the invoice record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Each constructor property is bound to a snake_case or camelCase JSON
 * key through @SerializedName. The same properties are written to a Parcel by writeToParcel and
 * read back by the Parcel constructor, which CREATOR calls. Both must handle the fields in exactly
 * the same order and format. equals, hashCode and toString are written out by hand over all 47
 * properties, so each new property must be added to all five member bodies.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Invoice(
    @SerializedName("abr"                   ) val abr              : Int?,
    @SerializedName("article"               ) val article          : List<Article>?,
    @SerializedName("attachments"           ) val attachments      : List<String>?,
    @SerializedName("branch"                ) val branch           : String?,
    @SerializedName("branch_id"             ) val branchId         : String?,
    @SerializedName("checks"                ) val checks           : List<String>?,
    @SerializedName("commissionAmount"      ) val commissionAmount : String?,
    @SerializedName("content"               ) val content          : String?,
    @SerializedName("taxid"                 ) val taxid          : String?            = null,
    @SerializedName("created_at"            ) val createdAt        : String?,
    @SerializedName("currency"              ) val currency         : Currency?,
    @SerializedName("currency_amount"       ) val currencyAmount   : String?,
    @SerializedName("currency_id"           ) val currencyId       : Int?,
    @SerializedName("customer"              ) val customer         : Customer?,
    @SerializedName("customer_id"           ) val customerId       : Int?,
    @SerializedName("date"                  ) val date             : String?,
    @SerializedName("deleted_at"            ) val deletedAt        : String?,
    @SerializedName("discount"              ) val discount         : String?,
    @SerializedName("doc_head_id"           ) val docHeadId        : Int?,
    @SerializedName("due_date"              ) val dueDate          : String?,
    @SerializedName("entrepot"              ) val entrepot         : Entrepot?,
    @SerializedName("given"                 ) val given            : String?,
    @SerializedName("given_id"              ) val givenId          : String?,
    @SerializedName("id"                    ) val id               : Int?,
    @SerializedName("integrator"            ) val integrator       : List<String>?,
    @SerializedName("last_status"           ) val lastStatus       : String?,
    @SerializedName("lock"                  ) val lock             : String?,
    @SerializedName("number"                ) val number           : Int?,
    @SerializedName("official_number"       ) val officialNumber   : String?,
    @SerializedName("opportunity"           ) val opportunity      : String?,
    @SerializedName("ouid"                  ) val ouid             : String?,
    @SerializedName("payments"              ) val payments         : List<String>?,
    @SerializedName("plan"                  ) val plan             : String?,
    @SerializedName("pre_invoice"           ) val preInvoice       : String?,
    @SerializedName("price"                 ) val price            : Price?,
    @SerializedName("seller"                ) val seller           : String?,
    @SerializedName("seller_id"             ) val sellerId         : String?,
    @SerializedName("tags"                  ) val tags             : List<String>?,
    @SerializedName("tax"                   ) val tax              : String?,
    @SerializedName("tax_percent"           ) val taxPercent       : String?,
    @SerializedName("time"                  ) val time             : String?,
    @SerializedName("type"                  ) val type             : String?,
    @SerializedName("uid"                   ) val uid              : String?,
    @SerializedName("updated_at"            ) val updatedAt        : String?,
    @SerializedName("user"                  ) val user             : User?,
    @SerializedName("user_id"               ) val userId           : Int?,
    @SerializedName("year"                  ) val year             : Int?
) : Parcelable {
    // Nullable values are prefixed with a 0/1 presence flag, matching writeToParcel
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Article.CREATOR.createFromParcel(parcel) },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Currency::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(Customer::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(Entrepot::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Price::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(User::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    // Hand-written, so it replaces the data-class toString. It prints properties in declaration
    // order, and nested objects and lists show through their own toString. A newly added property
    // will not appear here unless it is added to this string.
    override fun toString(): String {
        return "Invoice(abr=$abr, article=$article, attachments=$attachments, branch=$branch, branchId=$branchId, checks=$checks, commissionAmount=$commissionAmount, content=$content, taxid=$taxid, createdAt=$createdAt, currency=$currency, currencyAmount=$currencyAmount, currencyId=$currencyId, customer=$customer, customerId=$customerId, date=$date, deletedAt=$deletedAt, discount=$discount, docHeadId=$docHeadId, dueDate=$dueDate, entrepot=$entrepot, given=$given, givenId=$givenId, id=$id, integrator=$integrator, lastStatus=$lastStatus, lock=$lock, number=$number, officialNumber=$officialNumber, opportunity=$opportunity, ouid=$ouid, payments=$payments, plan=$plan, preInvoice=$preInvoice, price=$price, seller=$seller, sellerId=$sellerId, tags=$tags, tax=$tax, taxPercent=$taxPercent, time=$time, type=$type, uid=$uid, updatedAt=$updatedAt, user=$user, userId=$userId, year=$year)"
    }

    // The write order here is the read order in the Parcel constructor. Any field added, removed
    // or reordered here must change there at the same position, or every later field is read from
    // the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable Int fields use a presence flag. For example, abr = 7 writes 1 then 7, and abr =
        // null writes only 0, so the reader takes one int and reads the value only when that int
        // is not 0.
        if (abr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(abr)
        }
        if (article == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The article list is written as flag 1, then its size, then each item's own fields
            // inline. No class name is written per item, so the reader must call
            // Article.CREATOR.createFromParcel directly. An empty list writes 1 then 0 and reads
            // back as an empty list, not null.
            parcel.writeInt(article.size)
            for (item in article) {
                item.writeToParcel(parcel, flags)
            }
        }
        // writeStringList encodes null by itself (a -1 length), so there is no presence flag here.
        // createStringArrayList on the reading side turns that back into null.
        parcel.writeStringList(attachments)
        // writeString also carries null by itself, so String fields are written with no flag and
        // read back with readString.
        parcel.writeString(branch)
        parcel.writeString(branchId)
        parcel.writeStringList(checks)
        parcel.writeString(commissionAmount)
        parcel.writeString(content)
        // taxid goes ninth, after content. This matches its position in the constructor's
        // parameter list and in the Parcel constructor.
        parcel.writeString(taxid)
        parcel.writeString(createdAt)
        // writeParcelable stores the class name before the object's contents, or a null marker.
        // readParcelable needs the matching class loader to rebuild the Currency.
        parcel.writeParcelable(currency, flags)
        parcel.writeString(currencyAmount)
        if (currencyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currencyId)
        }
        // customer follows the same class-name-plus-contents layout as currency, and customerId
        // then uses the int presence flag.
        parcel.writeParcelable(customer, flags)
        if (customerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customerId)
        }
        parcel.writeString(date)
        parcel.writeString(deletedAt)
        parcel.writeString(discount)
        if (docHeadId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(docHeadId)
        }
        parcel.writeString(dueDate)
        // entrepot is a nested Parcelable written with its class name, placed between dueDate and
        // given. It is read back with Entrepot's class loader.
        parcel.writeParcelable(entrepot, flags)
        parcel.writeString(given)
        parcel.writeString(givenId)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeStringList(integrator)
        parcel.writeString(lastStatus)
        parcel.writeString(lock)
        if (number == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(number)
        }
        parcel.writeString(officialNumber)
        parcel.writeString(opportunity)
        parcel.writeString(ouid)
        parcel.writeStringList(payments)
        parcel.writeString(plan)
        parcel.writeString(preInvoice)
        // price is written the same way and must stay between preInvoice and seller to match the
        // reader.
        parcel.writeParcelable(price, flags)
        parcel.writeString(seller)
        parcel.writeString(sellerId)
        parcel.writeStringList(tags)
        parcel.writeString(tax)
        parcel.writeString(taxPercent)
        parcel.writeString(time)
        parcel.writeString(type)
        parcel.writeString(uid)
        parcel.writeString(updatedAt)
        // user is the last nested Parcelable. Only the two flagged ints, userId and year, follow
        // it.
        parcel.writeParcelable(user, flags)
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        // year is the final pair written. The last two readInt calls in the Parcel constructor
        // consume it, so nothing may be appended after it on one side only.
        if (year == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(year)
        }
    }

    // Returns 0, meaning this invoice declares no special contents such as file descriptors in its
    // Parcel form.
    override fun describeContents(): Int {
        return 0
    }

    // Hand-written, so it replaces the data-class equals. It compares all 47 properties and
    // returns false at the first difference. It must compare the same set of properties that
    // hashCode combines, or equal invoices could land in different hash buckets.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Invoice) return false

        if (abr != other.abr) return false
        // List properties compare through List.equals, which is element by element and
        // order-sensitive. Article lists therefore also depend on each Article's equals.
        if (article != other.article) return false
        if (attachments != other.attachments) return false
        if (branch != other.branch) return false
        if (branchId != other.branchId) return false
        if (checks != other.checks) return false
        if (commissionAmount != other.commissionAmount) return false
        if (content != other.content) return false
        if (taxid != other.taxid) return false
        if (createdAt != other.createdAt) return false
        // Nested objects such as currency, customer, entrepot, price and user compare through
        // their own equals. Two invoices with separately parsed but identical nested data are
        // equal only if those classes compare by value.
        if (currency != other.currency) return false
        if (currencyAmount != other.currencyAmount) return false
        if (currencyId != other.currencyId) return false
        if (customer != other.customer) return false
        if (customerId != other.customerId) return false
        if (date != other.date) return false
        if (deletedAt != other.deletedAt) return false
        if (discount != other.discount) return false
        if (docHeadId != other.docHeadId) return false
        if (dueDate != other.dueDate) return false
        if (entrepot != other.entrepot) return false
        if (given != other.given) return false
        if (givenId != other.givenId) return false
        if (id != other.id) return false
        if (integrator != other.integrator) return false
        if (lastStatus != other.lastStatus) return false
        if (lock != other.lock) return false
        if (number != other.number) return false
        if (officialNumber != other.officialNumber) return false
        if (opportunity != other.opportunity) return false
        if (ouid != other.ouid) return false
        if (payments != other.payments) return false
        if (plan != other.plan) return false
        if (preInvoice != other.preInvoice) return false
        if (price != other.price) return false
        if (seller != other.seller) return false
        if (sellerId != other.sellerId) return false
        if (tags != other.tags) return false
        if (tax != other.tax) return false
        if (taxPercent != other.taxPercent) return false
        if (time != other.time) return false
        if (type != other.type) return false
        if (uid != other.uid) return false
        if (updatedAt != other.updatedAt) return false
        if (user != other.user) return false
        if (userId != other.userId) return false
        if (year != other.year) return false

        return true
    }

    // Folds every property into one Int with the usual multiply-by-31 scheme, in declaration
    // order. A null property contributes 0. Overflow simply wraps around in Int arithmetic, which
    // is expected for this scheme.
    override fun hashCode(): Int {
        // Nullable Ints are added as their value because an Int's hashCode equals the value
        // itself. This gives the same result as calling hashCode on it.
        var result = abr ?: 0
        result = 31 * result + (article?.hashCode() ?: 0)
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + (branch?.hashCode() ?: 0)
        result = 31 * result + (branchId?.hashCode() ?: 0)
        result = 31 * result + (checks?.hashCode() ?: 0)
        result = 31 * result + (commissionAmount?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (taxid?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (currencyAmount?.hashCode() ?: 0)
        // currencyId enters as its raw value, like the other Int ids (customerId, docHeadId, id,
        // number, userId, year). Each one is then multiplied by 31 once for every property that
        // follows it.
        result = 31 * result + (currencyId ?: 0)
        result = 31 * result + (customer?.hashCode() ?: 0)
        result = 31 * result + (customerId ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (deletedAt?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (docHeadId ?: 0)
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + (entrepot?.hashCode() ?: 0)
        result = 31 * result + (given?.hashCode() ?: 0)
        result = 31 * result + (givenId?.hashCode() ?: 0)
        result = 31 * result + (id ?: 0)
        result = 31 * result + (integrator?.hashCode() ?: 0)
        result = 31 * result + (lastStatus?.hashCode() ?: 0)
        result = 31 * result + (lock?.hashCode() ?: 0)
        result = 31 * result + (number ?: 0)
        result = 31 * result + (officialNumber?.hashCode() ?: 0)
        result = 31 * result + (opportunity?.hashCode() ?: 0)
        result = 31 * result + (ouid?.hashCode() ?: 0)
        result = 31 * result + (payments?.hashCode() ?: 0)
        result = 31 * result + (plan?.hashCode() ?: 0)
        result = 31 * result + (preInvoice?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (seller?.hashCode() ?: 0)
        result = 31 * result + (sellerId?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (tax?.hashCode() ?: 0)
        result = 31 * result + (taxPercent?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (userId ?: 0)
        // Worked example: if every property is null except userId = 1, the running result stays 0
        // until userId. At that step the result becomes 1, and year (null) then gives 31 * 1 + 0 =
        // 31. With everything null, the result is 0.
        result = 31 * result + (year ?: 0)
        return result
    }

    // Android looks up a Parcelable's creator through a field named CREATOR. Naming the companion
    // object CREATOR supplies that field. createFromParcel simply delegates to the Parcel
    // constructor.
    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
            return Invoice(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls. The framework fills it in when
         * it unparcels Invoice arrays.
         */
        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }
}
