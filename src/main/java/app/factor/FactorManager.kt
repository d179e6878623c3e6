/*
 * Holds one invoice while it is built: a set of products, their quantities keyed by product id,
 * and the customer, Anbar item, dates, type and tax flag. From that state it produces totals, a
 * FactorDTO, summary rows and a printed receipt bitmap. addProduct, setProductQuantity and
 * decreaseQuantity keep the product set and quantity map on the same ids, and the totals code
 * reads both together. buildFactorDTO fills most fields only when a stored user with detail JSON
 * exists. renderFactorImage draws items from the DTO passed in but totals from this manager's
 * state, so the two should describe the same invoice.
 */
package app.factor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.database.AppDatabase
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.models.Anbar
import com.cyvetro.p3integrator.models.FactorDTO
import com.cyvetro.p3integrator.models.Products
import com.cyvetro.p3integrator.models.UserDetail
import com.cyvetro.p3integrator.models.invoice.Customer
import com.google.gson.Gson
import widget.BitmapContent
import app.item.RowItem
import org.json.JSONObject
import app.printer.PrinterController
import app.di.PriceFormatter

/**
 * Mutable, per-invoice state holder; reset must be called between invoices because every field
 * except taxEnabled is cleared only there.
 */
class FactorManager(
    val database: AppDatabase,
    val gson: Gson
) {

    /**
     * At most one product per id is expected here, since the add methods check the id before
     * inserting; the set's own equality is not relied on.
     */
    val products = mutableSetOf<Products.Product>()
    /**
     * Quantity per product id; a key without a matching entry in products makes computeTotals
     * throw when tax is off.
     */
    val quantities = mutableMapOf<Int, Float>()
    @JvmField var customer: Customer? = null
    @JvmField var anbarItem: Anbar.AnbarItem? = null
    @JvmField var date: String? = null
    var type: String? = null
    @JvmField var dueDate: String? = null
    /**
     * Cleared by reset but not read here; renderFactorImage uses its own parameter of the same
     * name.
     */
    var customerRemain: String? = null
    @JvmField var factorId: Int? = null
    @JvmField var factorNumber: Int? = null

    /**
     * Copied into the DTO unchanged, so an edited invoice keeps its uid and a new one sends null.
     */
    @JvmField var uid: String? = null
    @JvmField var isEditing: Boolean = false
    /**
     * Switches every price calculation between raw price and the addPercent path, and adds the tax
     * images and tax number to the receipt; reset leaves it as it is.
     */
    @JvmField var taxEnabled: Boolean = false

    /**
     * singleOrNull returns null both when no product has the id and when more than one does.
     */
    fun findProduct(id: Int): Products.Product? {
        return products.singleOrNull { it.id == id }
    }

    fun getQuantity(id: Int): Float {
        return quantities[id] ?: 0f
    }

    /**
     * Each call adds one unit, for example three calls for the same id give quantity 3.0 while the
     * set keeps one product.
     */
    fun addProduct(product: Products.Product) {
        if (products.singleOrNull { it.id == product.id } == null) {
            products.add(product)
        }
        quantities[product.id] = (quantities[product.id] ?: 0f) + 1
    }

    /**
     * Overwrites the count instead of adding; a quantity of 0 keeps the product and its entry,
     * because only decreaseQuantity removes them.
     */
    fun setProductQuantity(product: Products.Product, quantity: Float) {
        if (products.singleOrNull { it.id == product.id } == null) {
            products.add(product)
        }
        quantities[product.id] = quantity
    }

    /**
     * Precondition: the product must already have a quantity, otherwise `!!` throws. Removal
     * happens at 1 or below. Other values just drop by 1, so 1.5 becomes 0.5. Both the set entry
     * and the map entry are removed by id.
     */
    fun decreaseQuantity(product: Products.Product) {
        val existingQuantity = quantities[product.id]!!
        if (existingQuantity <= 1f) {
            products.removeAll { it.id == product.id }
            quantities.remove(product.id)
        } else {
            quantities[product.id] = (existingQuantity - 1)
        }
    }

    /**
     * Walks the quantity map, sums price times quantity into total and quantities into count, then
     * calls back once, synchronously, with the raw total, its signed-Rial text and the count.
     * Example with tax off: quantities {5: 2.0} and price 1000.0 give total 2000.0 and count 2.0.
     */
    fun computeTotals(callback: (Double, String, Float) -> Unit) {
        var total = 0.0
        var count = 0f

        for ((id, qty) in quantities) {
            val product = findProduct(id)
            count += qty

            // With tax on, a missing product or one with no tax_percent goes through addPercent
            // with 9; with tax off, a missing product throws at the `!!` below.
            val price = if (taxEnabled) {
                val tax = product?.tax_percent ?: 9f
                PriceFormatter.addPercent(product?.price, tax)
            } else {
                product!!.price
            }

            // A null price counts as zero rather than failing.
            total += (price ?: 0.0) * qty
        }

        callback(
            total,
            PriceFormatter.formatSignedRial(total.toString()),
            count
        )
    }

    /**
     * Clears the invoice content and edit mode but not taxEnabled, so the tax setting carries over
     * to the next invoice.
     */
    fun reset() {
        factorId = null
        factorNumber = null
        uid = null
        isEditing = false
        products.clear()
        quantities.clear()
        customer = null
        anbarItem = null
        date = null
        dueDate = null
        type = null
        customerRemain = null
    }

    /**
     * Builds the DTO for sending. The id, number, uid and tax flag are always set, while the rest
     * needs a stored user with non-null detail JSON. A non-null transactionId marks clearing as
     * active and stores {"id": transactionId} as the bank JSON.
     */
    fun buildFactorDTO(transactionId: String?): FactorDTO {
        val factor = FactorDTO()
        factor.uid = uid
        // Left unset when tax is off rather than set to another value.
        if (taxEnabled) {
            factor.sendInvoiceTax = "active"
        }

        factor.id = factorId
        factor.number = factorNumber
        try {
            // Any exception in this block, such as a JSON parse failure or a product without a
            // name, is only printed, so the DTO returned may be partly filled.
            val userEntity = database.userDao.getUser()
            if (userEntity != null) {
                userEntity.userDetailJson?.let { json: String ->
                    val userDetail: UserDetail = gson.fromJson(json, UserDetail::class.java)

                    // Type, dates, customer account, currency and items are set only inside this
                    // branch; without a stored user they stay at the DTO's defaults.
                    factor.currencyAmount = "1"
                    factor.type = type
                    date?.let {
                        factor.date = it
                    }
                    dueDate?.let {
                        factor.dueDate = it
                    }

                    customer?.let { customer: Customer ->
                        val account = FactorDTO.Account()
                        account.id = customer.id
                        account.finId = customer.finId
                        account.name = customer.name
                        factor.account = account
                    }

                    // Currency fields come from the user's store meta; any missing level in that
                    // chain leaves the field null.
                    val currency = FactorDTO.Currency()
                    currency.amount = userDetail.meta?.store?.currency?.amount
                    currency.currencyId = userDetail.meta?.store?.currency?.currencyId
                    currency.id = userDetail.meta?.store?.currency?.id
                    currency.decimal = userDetail.meta?.store?.currency?.decimal
                    factor.currency = currency

                    val items: MutableList<FactorDTO.Item> = ArrayList<FactorDTO.Item>()
                    // Iterates a copy of the product set, pairing each product with getQuantity,
                    // which yields 0 for a product with no quantity entry.
                    for (product in products.toList()) {
                        val item = FactorDTO.Item()

                        val dtoProduct = FactorDTO.Item.Product(taxPercent = product.tax_percent?.toString())
                        dtoProduct.id = product.id
                        dtoProduct.finId = product.finId
                        dtoProduct.groupId = product.groupId
                        // A null product name throws here, which stops the whole item list from
                        // being assigned.
                        dtoProduct.name = product.name!!
                        dtoProduct.unitId = product.unitId
                        dtoProduct.type = product.type
                        item.product = dtoProduct

                        item.count = getQuantity(product.id)
                        // Fee is the untaxed price even when tax is enabled. Discount and tax are
                        // fixed at "0", while the product's tax percent travels in the nested
                        // product.
                        item.fee = product.price ?: 0.0
                        item.discount = "0"
                        item.tax = "0"

                        // A non-numeric unitId gives a unit with a null id instead of failing.
                        item.unit = FactorDTO.Item.Unit(product.unitId?.toIntOrNull())

                        items.add(item)
                    }

                    factor.items = items
                    if (transactionId != null) {
                        factor.clearingStatus = "active"
                        val wrapper = JSONObject()
                        wrapper.put("id", transactionId)
                        factor.bank = wrapper.toString()
                    }
                    anbarItem?.let { anbarItem: Anbar.AnbarItem ->
                        val entrepot = FactorDTO.Entrepot()
                        entrepot.id = anbarItem.id
                        factor.entrepot = entrepot
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return factor
    }

    /**
     * Returns four label rows: the summed total, two zero amounts, then the same total again.
     * Unlike computeTotals, a missing product adds 0.0 when tax is off, and any exception leaves a
     * shorter, possibly empty list.
     */
    fun buildTotals(): ArrayList<RowItem> {
        var totalPrice = 0.0
        val items = ArrayList<RowItem>()
        try {
            for ((key, value) in quantities) {
                val product = findProduct(key)
                val price = if (taxEnabled) {
                    // A null tax_percent falls back to 9, matching the fallback in computeTotals
                    // and on the printed receipt.
                    if (product?.tax_percent != null) {
                        PriceFormatter.addPercent(product.price, product.tax_percent!!) * value
                    } else {
                        PriceFormatter.addPercent(product?.price, 9f) * value
                    }
                } else {
                    product?.price?.let { it * value } ?: 0.0
                }
                totalPrice += price
            }
            items.add(RowItem("مجموع", PriceFormatter.formatRial(totalPrice)))
            items.add(RowItem("مبلغ مانده مشتری", PriceFormatter.formatZeroRial()))
            items.add(RowItem("مبلغ پرداخت شده", PriceFormatter.formatZeroRial()))
            items.add(RowItem("جمع کل", PriceFormatter.formatRial(totalPrice)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return items
    }

    /**
     * Maps the invoice type to a printed title; a null or unknown type gives an empty string,
     * which is still drawn.
     */
    fun getTitle(): String {
        return when (type) {
            EServiceType.SELL.value -> "فاکتور فروش"
            EServiceType.PURCHASE.value -> "فاکتور خرید"
            EServiceType.PURCHASE_RETURN.value -> "فاکتور برگشت از خرید"
            EServiceType.PRE_SELL.value -> "فاکتور پیش فروش"
            EServiceType.SELL_RETURN.value -> "فاکتور برگشت از فروش"
            else -> ""
        }
    }

    /**
     * Draws the receipt onto a white bitmap 384 px wide and 2000 px high plus 85 px (an item's 3.4
     * rows) for each item, crops it to the used height, then sends it to the printer. Vertical
     * positions are `line` times 25 px. Any exception is printed and nothing is sent. For example,
     * a missing stored user or a non-numeric customerRemain end this way.
     */
    fun renderFactorImage(
        context: Context,
        taxNumber: String? = null,
        customerRemain: String? = null,
        factorDTO: FactorDTO
    ) {
        try {
            // Image Resolution of Image
            val options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
                inDensity = context.resources.displayMetrics.densityDpi
                inTargetDensity = context.resources.displayMetrics.densityDpi
            }

            // The bundled bold font is wrapped again with Typeface.BOLD for both text sizes used
            // on the receipt.
            val typeface = ResourcesCompat.getFont(context, R.font.iran_yekan_bold)

            // Paint Line
            val dashPaint = Paint().apply {
                strokeWidth = 2f
                color = Color.BLACK
            }

            // Small Font
            val smallFontPaint = Paint().apply {
                textSize = 17f
                color = Color.BLACK
                this.typeface = Typeface.create(typeface, Typeface.BOLD)
            }
            // Medium Font
            val midFontPaint = Paint().apply {
                textSize = 19f
                color = Color.BLACK
                this.typeface = Typeface.create(typeface, Typeface.BOLD)
            }

            val bitmap = Bitmap.createBitmap(
                384,
                2000 + 85 * (factorDTO.items?.size ?: 0),
                Bitmap.Config.ARGB_8888
            )
            bitmap.eraseColor(Color.WHITE)

            val canvas = Canvas(bitmap)

            // Vertical position, counted in rows of 25 px
            var line = 1f
            // The two tax images fill the top 150 px, and line moves from 1 to 8, so the store
            // name lands at y = 200 below them; without tax it is drawn at y = 25.
            if (taxNumber != null && taxEnabled) {
                val inputStream = context.resources.openRawResource(R.raw.tax_pic_2)
                val inputStream2 = context.resources.openRawResource(R.raw.tax_pic_1)
                val bitmap1 = inputStream.use { BitmapFactory.decodeStream(it) }
                val bitmap2 = inputStream2.use { BitmapFactory.decodeStream(it) }
                val targetRect1 = Rect(60, 0, 220, 150)
                val targetRect2 = Rect(230, 0, 350, 140)
                canvas.drawBitmap(bitmap1, null, targetRect1, null)
                canvas.drawBitmap(bitmap2, null, targetRect2, null)
                line += 7
            }
            // Throws when no user is stored, which the outer catch turns into no print.
            var userEntity = database.userDao.getUser()!!
            var storeName = userEntity.storeName
            canvas.drawText(
                storeName,
                PriceFormatter.centerX(midFontPaint, storeName),
                line * 25f,
                midFontPaint
            )
            line += 0.4f
            val y = line * 25f
            canvas.drawLine(0f, y, 384f, y, dashPaint)
            line += 0.7f
            val title = getTitle()
            canvas.drawText(
                title,
                PriceFormatter.centerX(smallFontPaint, title),
                line * 25f,
                smallFontPaint
            )

            if (taxNumber != null && taxEnabled) {
                line += 1
                canvas.drawText(
                    "شماره مالیاتی فاکتور",
                    PriceFormatter.centerX(smallFontPaint, "شماره مالیاتی فاکتور"),
                    line * 25f,
                    smallFontPaint
                )
                line += 1
                val taxNumberText = PriceFormatter.toPersianDigits(taxNumber)
                canvas.drawText(
                    taxNumberText,
                    PriceFormatter.centerX(midFontPaint, taxNumberText),
                    line * 25f,
                    midFontPaint
                )
                line += 1
            }

            line += 1

            val idText = PriceFormatter.toPersianDigits("شماره فاکتور: ${factorDTO.id}")
            canvas.drawText(
                idText,
                PriceFormatter.centerX(smallFontPaint, idText),
                line * 25f,
                smallFontPaint
            )

            line += 0.7f

            // Uses the manager's customer, not the DTO's account, for the name row.
            customer?.let { customer: Customer ->
                val name = PriceFormatter.toPersianDigits("نام: ${customer.name}")
                canvas.drawText(
                    name,
                    PriceFormatter.centerX(smallFontPaint, name),
                    line * 25f,
                    smallFontPaint
                )
                line += 1
            }
            // The date row advances only 0.5 rows, so the rule after it sits close under the text.
            factorDTO.date?.let { date: String ->
                val dateText = PriceFormatter.toPersianDigits("تاریخ: $date")
                canvas.drawText(
                    dateText,
                    PriceFormatter.centerX(smallFontPaint, dateText),
                    line * 25f,
                    smallFontPaint
                )
                line += 0.5f
            }

            val y5 = line * 25
            canvas.drawLine(0f, y5, 384f, y5, dashPaint)
            line += 0.8f
            var taxTotal = 0.0

            // Each item starts with fee, count with line total, and tax percent on rows line,
            // line+1 and line+2 at x = 0. The product name is drawn right-aligned from the same
            // starting row, so a short name shares rows with those values.
            factorDTO.items?.forEachIndexed { index, item ->
                val price = PriceFormatter.formatSignedRial(item.fee!!.toString())
                // fee and count must be non-null here or the `!!` throws and nothing prints.
                val finalPrice = PriceFormatter.formatSignedRial((item.fee!! * item.count!!).toString())
                val count = "تعداد: ${PriceFormatter.toPersianDigits(item.count!!.toString())}"
                canvas.drawText("فی: $price", 0f, line * 25f, smallFontPaint)
                canvas.drawText(
                    "$count ($finalPrice)",
                    0f,
                    (line + 1) * 25f,
                    smallFontPaint
                )
                if (taxEnabled) {
                    if (item.product?.taxPercent != null) {
                        canvas.drawText(
                            "مالیات: (${item.product?.taxPercent}%)",
                            0f,
                            (line + 2) * 25f,
                            smallFontPaint
                        )
                        // taxTotal accumulates percentOf(fee, percent) times count per item; it
                        // remains 0.0 when tax is off, and the total-tax row is printed anyway.
                        taxTotal += PriceFormatter.percentOf(item.fee, item.product?.taxPercent!!.toFloat()) * item.count!!
                    } else {
                        canvas.drawText("مالیات: (9%)", 0f, (line + 2) * 25f, smallFontPaint)
                        taxTotal += PriceFormatter.percentOf(item.fee!!, 9f) * item.count!!
                    }
                } else {
                    canvas.drawText("مالیات: (0%)", 0f, (line + 2) * 25f, smallFontPaint)
                }

                // The text passed is the product name with index + 1 as its row number; each
                // returned piece is one row, placed at 384 minus its measured width.
                val words = PriceFormatter.splitText(
                    smallFontPaint,
                    index + 1,
                    item.product!!.name!!
                )
                words.forEach { word ->
                    val x =
                        384 - PriceFormatter.textWidth(smallFontPaint, word)
                    val y3 = line * 25f
                    canvas.drawText(word, x.toFloat(), y3, smallFontPaint)
                    line += 0.9f
                }
                // After the name rows, 0.6 rows of gap, a rule, then one full row before the next
                // item.
                line += 0.6f

                val y5 = line * 25
                canvas.drawLine(0f, y5, 384f, y5, dashPaint)
                line += 1
            }

            line += 0.4f

            val totalTaxText = "مجموع مالیات: ${PriceFormatter.formatRial(taxTotal)}"
            canvas.drawText(
                totalTaxText,
                PriceFormatter.centerX(midFontPaint, totalTaxText),
                line * 25f,
                midFontPaint
            )
            line += 1
            val offText = "تخفیف: ۰ ریال"
            canvas.drawText(
                offText,
                PriceFormatter.centerX(midFontPaint, offText),
                line * 25f,
                midFontPaint
            )
            // Totals come from the manager's quantities, so the printed total matches the items
            // only when that state matches factorDTO.
            computeTotals { total, _, _ ->
                line += 1
                val tot = "جمع کل: ${PriceFormatter.formatRial(total)}"
                canvas.drawText(
                    tot,
                    PriceFormatter.centerX(midFontPaint, tot),
                    line * 25f,
                    midFontPaint
                )
            }
            if (customerRemain != null) {
                line += 1
                val tot = "مانده مشتری: ${PriceFormatter.formatSignedRial(customerRemain)}"
                canvas.drawText(
                    tot,
                    PriceFormatter.centerX(midFontPaint, tot),
                    line * 25f,
                    midFontPaint
                )
                computeTotals { total, _, _ ->
                    line += 1
                    // A second total row adds the customer's remaining amount to the invoice
                    // total, for example 2000.0 plus "500" gives 2500.0.
                    val tot = "جمع کل: ${PriceFormatter.formatRial(total + customerRemain.toDouble())}"
                    canvas.drawText(
                        tot,
                        PriceFormatter.centerX(midFontPaint, tot),
                        line * 25f,
                        midFontPaint
                    )
                }
            }
            line += 6
            // Keeps six rows of bottom margin, then crops to line × 25 − 23 px; if that exceeds
            // the bitmap height, createBitmap throws and the print is skipped.
            val finalBitmap = Bitmap.createBitmap(
                bitmap, 0,
                0, bitmap.width, (line * 25f).toInt() - 23
            )
            // A new controller connects and queues the cropped image before printing; both bitmaps
            // go to the callback together with the controller.
            val printerController = PrinterController(context)
            printerController.connect()
            printerController.addImageView(BitmapContent(finalBitmap))
            printerController.print(PrintCallback(bitmap, finalBitmap, printerController, 1))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Equality and hashCode depend only on database and gson, so two managers holding different
     * invoices compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FactorManager) return false

        if (database != other.database) return false
        if (gson != other.gson) return false

        return true
    }

    override fun hashCode(): Int {
        var result = database.hashCode()
        result = 31 * result + gson.hashCode()
        return result
    }

    /**
     * Shows only the two constructor dependencies, none of the invoice state.
     */
    override fun toString(): String {
        return "FactorManager(appDatabase=$database, gson=$gson)"
    }

}
