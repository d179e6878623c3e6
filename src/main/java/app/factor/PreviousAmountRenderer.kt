/*
 * Draws one centered payment line whose amount is the incoming debt plus a fixed extra amount,
 * using the shared line counter for its row.
 */
package app.factor

import android.graphics.Canvas
import android.graphics.Paint
import app.di.PriceFormatter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.FloatRef

class PreviousAmountRenderer(
    val extraAmount: String,
    val lineCounter: FloatRef,
    val canvas: Canvas,
    val paint: Paint,
) : Lambda<Any>(3), Function3<Any, Any, Any, Any> {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any,
    ): Any {
        val debt = (p1 as Number).toDouble()
        val priceFormatted = p2 as String
        (p3 as Number).toFloat()
        // extraAmount is parsed on every call, so a non-integer string throws
        // NumberFormatException; debt 1500.0 with "500" yields 2000.0.
        val totalDebt = debt + extraAmount.toLong()
        lineCounter.element += 1F
        val totalText = "مبلغ پرداختی: " + PriceFormatter.formatRial(totalDebt)
        val xTotal = PriceFormatter.centerX(paint, totalText)
        // Rows use the same 25-unit step as FactorTotalRenderer.
        val yTotal = 25 * lineCounter.element
        canvas.drawText(totalText, xTotal, yTotal, paint)
        return Unit
    }
}
