/*
 * Maps one purchase record from JSON to Kotlin objects through Gson, which reads each JSON key
 * named in @SerializedName into the matching property. Nested objects in the payload (doc_header,
 * entrepot, price, user) become the nested data classes, while the untyped lists stay as generic
 * values. Every property is nullable, so a key that is missing or null in the JSON leaves that
 * property null, and readers must check before use. Amounts such as currency_amount, discount and
 * tax arrive as strings and need parsing before any arithmetic.
 */
package com.cyvetro.p3integrator.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Purchase(
    @SerializedName("abr")               val abr: Int?,
    @SerializedName("attachments")       val attachments: List<Any?>?,
    @SerializedName("branch")            val branch: String?,
    @SerializedName("branch_id")         val branchId: String?,
    @SerializedName("content")           val content: String?,
    @SerializedName("created_at")        val createdAt: String?,
    @SerializedName("currency")          val currency: String?,
    @SerializedName("currency_amount")   val currencyAmount: String?,
    @SerializedName("currency_id")       val currencyId: Int?,
    @SerializedName("customer")          val customer: String?,
    @SerializedName("customer_id")       val customerId: Int?,
    @SerializedName("date")              val date: String?,
    @SerializedName("deleted_at")        val deletedAt: String?,
    @SerializedName("discount")          val discount: String?,
    @SerializedName("doc_head_id")       val docHeadId: Int?,
    @SerializedName("doc_header")        val docHeader: DocHeader?,
    @SerializedName("due_date")          val dueDate: String?,
    @SerializedName("entrepot")          val entrepot: Entrepot?,
    @SerializedName("given_id")          val givenId: String?,
    @SerializedName("id")                val id: Int?,
    @SerializedName("integrator")        val integrator: List<Any?>?,
    @SerializedName("last_status")       val lastStatus: String?,
    @SerializedName("lock")              val lock: String?,
    @SerializedName("number")            val number: Int?,
    @SerializedName("official_number")   val officialNumber: String?,
    @SerializedName("opportunity")       val opportunity: String?,
    @SerializedName("ouid")              val ouid: String?,
    @SerializedName("payed")             val payed: String?,
    @SerializedName("plan")              val plan: String?,
    @SerializedName("pre_invoice")       val preInvoice: String?,
    @SerializedName("price")             val price: Price?,
    @SerializedName("seller_id")         val sellerId: String?,
    @SerializedName("tags")              val tags: List<Any?>?,
    @SerializedName("tax")               val tax: String?,
    @SerializedName("tax_payer")         val taxPayer: String?,
    @SerializedName("tax_percent")       val taxPercent: String?,
    @SerializedName("time")              val time: String?,
    @SerializedName("type")              val type: String?,
    @SerializedName("uid")               val uid: String?,
    @SerializedName("updated_at")        val updatedAt: String?,
    @SerializedName("user")              val user: User?,
    @SerializedName("user_id")           val userId: Int?,
    @SerializedName("year")              val year: Int?
) {
    // Header of the purchase document; its number, year and type share names with fields on
    // Purchase but are read only from the nested doc_header object.
    @Keep
    data class DocHeader(
        @SerializedName("content") val content: String?,
        @SerializedName("date")    val date: String?,
        @SerializedName("g_date")  val gDate: String?,
        @SerializedName("id")      val id: Int?,
        @SerializedName("ltype")   val ltype: String?,
        @SerializedName("number")  val number: Int?,
        @SerializedName("time")    val time: String?,
        @SerializedName("type")    val type: String?,
        @SerializedName("year")    val year: Int?
    )

    // Read from the entrepot object; entrepot_id and invoice_id are Int?, so a fractional or
    // non-numeric value there makes Gson throw during parsing rather than give null.
    @Keep
    data class Entrepot(
        @SerializedName("date")        val date: String?,
        @SerializedName("entrepot")    val entrepot: String?,
        @SerializedName("entrepot_id") val entrepotId: Int?,
        @SerializedName("id")          val id: Int?,
        @SerializedName("investors")   val investors: List<Any?>?,
        @SerializedName("invoice_id")  val invoiceId: Int?,
        @SerializedName("time")        val time: String?,
        @SerializedName("type")        val type: String?
    )

    // Gson matches keys case-sensitively, so "NetPrice" and "countEdit" must keep their exact
    // spelling; a response using net_price would leave netPrice null. Both price values are
    // strings.
    @Keep
    data class Price(
        @SerializedName("countEdit") val countEdit: String?,
        @SerializedName("head_id")   val headId: Int?,
        @SerializedName("NetPrice")  val netPrice: String?,
        @SerializedName("price")     val price: String?,
        @SerializedName("time")      val time: String?
    )

    // Holds firstname and lastname alongside a separate name field; nothing here derives one from
    // the others.
    @Keep
    data class User(
        @SerializedName("firstname") val firstname: String?,
        @SerializedName("id")        val id: Int?,
        @SerializedName("lastname")  val lastname: String?,
        @SerializedName("name")      val name: String?,
        @SerializedName("time")      val time: String?,
        @SerializedName("uid")       val uid: String?
    )
}
