/*
 * Holds one product record parsed from JSON by Gson and flattens it into an Android Parcel. Each
 * @SerializedName ties a property to its JSON key, and @Keep keeps the class and its property
 * names through code shrinking so reflection-based parsing can still find them. writeToParcel
 * emits the fields in declaration order. Nested Cat values are written inline, and other nested
 * objects go through writeParcelable. The CREATOR fields hand reading to separate creator classes,
 * which must consume exactly that sequence. equals, hashCode and toString each walk the properties
 * in the same order, and the nested Cat class repeats the whole scheme for a two-field value.
 */
package com.cyvetro.p3integrator.models.invoice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.GroupProduct

/**
 * Every property is nullable, so a JSON key that is absent leaves the property null. Because of
 * this, the parcel code below has to mark nulls explicitly for the Int properties, which Parcel
 * cannot store as null on its own.
 */
@Keep
data class Product(
    @SerializedName("abr")
    val abr: Int?,
    @SerializedName("barcode")
    val barcode: String?,
    @SerializedName("branch_id")
    val branchId: String?,
    @SerializedName("bundle")
    val bundle: String?,
    @SerializedName("cat1")
    val cat1: Cat?,
    @SerializedName("cat2")
    val cat2: Cat?,
    @SerializedName("cat_id")
    val catId: String?,
    @SerializedName("fee")
    val fee: String?,
    @SerializedName("group")
    val group: GroupProduct?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("groupId")
    val groupId: Int?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("costs")
    val costs: Costs?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("custom_fields")
    val customFields: List<String>?,
    @SerializedName("deleted_at")
    val deletedAt: String?,
    @SerializedName("digikalaVariantId")
    val digikalaVariantId: String?,
    @SerializedName("dk_code")
    val dkCode: String?,
    @SerializedName("fin_id")
    val finId: Int?,
    @SerializedName("financial")
    val financial: Financial?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("inventory_method")
    val inventoryMethod: String?,
    @SerializedName("kind")
    val kind: Kind?,
    @SerializedName("kind_id")
    val kindId: Int?,
    @SerializedName("kind_num")
    val kindNum: Int?,
    @SerializedName("markitoId")
    val markitoId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order_point")
    val orderPoint: String?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("price_method")
    val priceMethod: String?,
    @SerializedName("purchases")
    val purchases: Purchases?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("stock")
    val stock: Stock?,
    @SerializedName("tax_percent")
    val taxPercent: String?,
    @SerializedName("subcat_id")
    val subcatId: String?,
    @SerializedName("tags")
    val tags: List<Tag>?,
    @SerializedName("taxid")
    val taxid: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("unit")
    val unit: UnitX?,
    @SerializedName("unit_id")
    val unitId: Int?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("weight")
    val weight: String?,
    @SerializedName("woocommerce_id")
    val woocommerceId: String?,
    @SerializedName("woocommerce_product")
    val woocommerceProduct: String?,
    @SerializedName("woocommerce_variant")
    val woocommerceVariant: String?
) : Parcelable {

    // A value in the parcel is identified only by its position. Reordering, adding or removing a
    // write here therefore shifts everything after it, and the reader breaks unless its matching
    // read changes in exactly the same way.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int gets a presence flag first. With abr = 7 the method writes the ints 1
        // then 7, and with null it writes just 0, so the reader must check the flag before reading
        // a value.
        if (abr == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(
                abr
            )
        }
        // writeString records null by itself, so the String properties need no separate flag and
        // read back as null when they were null.
        parcel.writeString(barcode)
        parcel.writeString(branchId)
        parcel.writeString(bundle)
        // Cat is written inline through its own writeToParcel, after a 0/1 flag and with no class
        // name. The reader must therefore rebuild it directly from the following values rather
        // than through readParcelable.
        if (cat1 == null) parcel.writeInt(0) else {
            parcel.writeInt(1); cat1.writeToParcel(
                parcel, flags
            )
        }
        if (cat2 == null) parcel.writeInt(0) else {
            parcel.writeInt(1); cat2.writeToParcel(
                parcel, flags
            )
        }
        parcel.writeString(catId)
        parcel.writeString(fee)
        // writeParcelable stores the class name before the contents and writes a null marker when
        // group is null. It carries its own presence information, unlike the flagged inline Cat
        // writes above.
        parcel.writeParcelable(group, flags)
        if (code == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(code)
        }
        if (groupId == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(
                groupId
            )
        }
        parcel.writeString(content)
        parcel.writeParcelable(costs, flags)
        parcel.writeString(createdAt)
        // writeStringList writes a length, with its own marker for null, followed by each string.
        // An empty list and a null list therefore stay distinguishable.
        parcel.writeStringList(customFields)
        parcel.writeString(deletedAt)
        parcel.writeString(digikalaVariantId)
        parcel.writeString(dkCode)
        if (finId == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(finId)
        }
        parcel.writeParcelable(financial, flags)
        parcel.writeString(id)
        parcel.writeString(inventoryMethod)
        parcel.writeParcelable(kind, flags)
        if (kindId == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(
                kindId
            )
        }
        if (kindNum == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(
                kindNum
            )
        }
        parcel.writeString(markitoId)
        parcel.writeString(name)
        parcel.writeString(orderPoint)
        parcel.writeString(price)
        parcel.writeString(priceMethod)
        parcel.writeParcelable(purchases, flags)
        parcel.writeString(status)
        parcel.writeParcelable(stock, flags)
        parcel.writeString(taxPercent)
        parcel.writeString(subcatId)
        // tags is written as flag 1, then the element count, then each Tag through
        // writeParcelable. An empty list gives 1 then 0, while null gives only 0, so the two come
        // back as different values after a round trip.
        if (tags == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size); tags.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        parcel.writeString(taxid)
        parcel.writeString(time)
        parcel.writeString(type)
        parcel.writeString(uid)
        parcel.writeParcelable(unit, flags)
        if (unitId == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(
                unitId
            )
        }
        parcel.writeString(updatedAt)
        parcel.writeParcelable(user, flags)
        if (userId == null) parcel.writeInt(0) else {
            parcel.writeInt(1); parcel.writeInt(
                userId
            )
        }
        parcel.writeString(weight)
        parcel.writeString(woocommerceId)
        parcel.writeString(woocommerceProduct)
        parcel.writeString(woocommerceVariant)
    }

    // Zero means no special objects, such as file descriptors, are flagged in this parcel's
    // contents.
    override fun describeContents(): Int {
        return 0
    }

    // Identity returns true at once. Anything that is not a Product returns false. After that,
    // properties are compared one by one with ==, which is null-safe and delegates to each nested
    // type's own equals, and the method returns at the first mismatch.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false
        if (abr != other.abr) return false
        if (barcode != other.barcode) return false
        if (branchId != other.branchId) return false
        if (bundle != other.bundle) return false
        if (cat1 != other.cat1) return false
        if (cat2 != other.cat2) return false
        if (catId != other.catId) return false
        if (fee != other.fee) return false
        if (group != other.group) return false
        if (code != other.code) return false
        if (groupId != other.groupId) return false
        if (content != other.content) return false
        if (costs != other.costs) return false
        if (createdAt != other.createdAt) return false
        // List equality is element-wise and ordered, so the same strings in a different order make
        // two products unequal.
        if (customFields != other.customFields) return false
        if (deletedAt != other.deletedAt) return false
        if (digikalaVariantId != other.digikalaVariantId) return false
        if (dkCode != other.dkCode) return false
        if (finId != other.finId) return false
        if (financial != other.financial) return false
        if (id != other.id) return false
        if (inventoryMethod != other.inventoryMethod) return false
        if (kind != other.kind) return false
        if (kindId != other.kindId) return false
        if (kindNum != other.kindNum) return false
        if (markitoId != other.markitoId) return false
        if (name != other.name) return false
        if (orderPoint != other.orderPoint) return false
        if (price != other.price) return false
        if (priceMethod != other.priceMethod) return false
        if (purchases != other.purchases) return false
        if (status != other.status) return false
        if (stock != other.stock) return false
        if (taxPercent != other.taxPercent) return false
        if (subcatId != other.subcatId) return false
        // tags is also compared in order, relying on Tag's equals for each element.
        if (tags != other.tags) return false
        if (taxid != other.taxid) return false
        if (time != other.time) return false
        if (type != other.type) return false
        if (uid != other.uid) return false
        if (unit != other.unit) return false
        if (unitId != other.unitId) return false
        if (updatedAt != other.updatedAt) return false
        if (user != other.user) return false
        if (userId != other.userId) return false
        if (weight != other.weight) return false
        if (woocommerceId != other.woocommerceId) return false
        if (woocommerceProduct != other.woocommerceProduct) return false
        if (woocommerceVariant != other.woocommerceVariant) return false
        return true
    }

    // Folds each property's hash into an accumulator that is multiplied by 31 before each step,
    // with null contributing 0. It covers the same properties that equals checks, so equal
    // products always hash equally. For example, with only abr = 2 and barcode hashing to h, the
    // value is 2 after abr and 62 + h after barcode. Int overflow wraps silently and only
    // scrambles the number.
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (abr?.hashCode() ?: 0)
        result = 31 * result + (barcode?.hashCode() ?: 0)
        result = 31 * result + (branchId?.hashCode() ?: 0)
        result = 31 * result + (bundle?.hashCode() ?: 0)
        result = 31 * result + (cat1?.hashCode() ?: 0)
        result = 31 * result + (cat2?.hashCode() ?: 0)
        result = 31 * result + (catId?.hashCode() ?: 0)
        result = 31 * result + (fee?.hashCode() ?: 0)
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (costs?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (customFields?.hashCode() ?: 0)
        result = 31 * result + (deletedAt?.hashCode() ?: 0)
        result = 31 * result + (digikalaVariantId?.hashCode() ?: 0)
        result = 31 * result + (dkCode?.hashCode() ?: 0)
        result = 31 * result + (finId?.hashCode() ?: 0)
        result = 31 * result + (financial?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (inventoryMethod?.hashCode() ?: 0)
        result = 31 * result + (kind?.hashCode() ?: 0)
        result = 31 * result + (kindId?.hashCode() ?: 0)
        result = 31 * result + (kindNum?.hashCode() ?: 0)
        result = 31 * result + (markitoId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (orderPoint?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (priceMethod?.hashCode() ?: 0)
        result = 31 * result + (purchases?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (stock?.hashCode() ?: 0)
        result = 31 * result + (taxPercent?.hashCode() ?: 0)
        result = 31 * result + (subcatId?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (taxid?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (unitId?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (woocommerceId?.hashCode() ?: 0)
        result = 31 * result + (woocommerceProduct?.hashCode() ?: 0)
        result = 31 * result + (woocommerceVariant?.hashCode() ?: 0)
        return result
    }

    // Prints every property and calls the nested objects' toString, so the output can be long and
    // contains all stored values, including user and financial data.
    override fun toString(): String {
        return "Product(abr=$abr, barcode=$barcode, branchId=$branchId, bundle=$bundle, cat1=$cat1, cat2=$cat2, catId=$catId, fee=$fee, group=$group, code=$code, groupId=$groupId, content=$content, costs=$costs, createdAt=$createdAt, customFields=$customFields, deletedAt=$deletedAt, digikalaVariantId=$digikalaVariantId, dkCode=$dkCode, finId=$finId, financial=$financial, id=$id, inventoryMethod=$inventoryMethod, kind=$kind, kindId=$kindId, kindNum=$kindNum, markitoId=$markitoId, name=$name, orderPoint=$orderPoint, price=$price, priceMethod=$priceMethod, purchases=$purchases, status=$status, stock=$stock, taxPercent=$taxPercent, subcatId=$subcatId, tags=$tags, taxid=$taxid, time=$time, type=$type, uid=$uid, unit=$unit, unitId=$unitId, updatedAt=$updatedAt, user=$user, userId=$userId, weight=$weight, woocommerceId=$woocommerceId, woocommerceProduct=$woocommerceProduct, woocommerceVariant=$woocommerceVariant)"
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ProductCreator() as Parcelable.Creator<Product>
    }

    // A two-field value nested inside Product. Because Product writes it inline without a class
    // name, this writeToParcel defines exactly the values the enclosing reader must consume at
    // that position.
    @Keep
    data class Cat(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("name")
        val name: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // id uses the same 0/1 presence flag as Product's Int properties, so id = 3 writes 1
            // then 3 and null writes only 0.
            if (id == null) parcel.writeInt(0) else {
                parcel.writeInt(1); parcel.writeInt(
                    id
                )
            }
            // name follows id directly, and writeString handles null by itself.
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Follows the same pattern as Product.equals: identity first, then the type check, then
         * both fields compared with null-safe ==.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Cat) return false
            if (id != other.id) return false
            if (name != other.name) return false
            return true
        }

        /**
         * Starts from id itself, or 0 when id is null, rather than from 0. For example, id = 5
         * with name null gives 5 * 31 + 0 = 155.
         */
        override fun hashCode(): Int {
            var result = id ?: 0
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
        }

        /**
         * Lists both fields, and Product.toString uses this output for cat1 and cat2.
         */
        override fun toString(): String {
            return "Cat(id=$id, name=$name)"
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Cat> = CatCreator() as Parcelable.Creator<Cat>
        }
    }
}
