/*
 * Draws one horizontally centered total line on a canvas, with its row set by a line counter that
 * is shared by reference with whoever created this renderer.
 */
package app.factor

import android.graphics.Canvas
import android.graphics.Paint
import app.di.PriceFormatter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.FloatRef

class FactorTotalRenderer(
    val lineCounter: FloatRef,
    val canvas: Canvas,
    val paint: Paint,
) : Lambda<Any>(3), Function3<Any, Any, Any, Any> {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any,
    ): Any {
        // Only the formatted price is drawn; the other arguments are just type-checked
        (p1 as Number).toDouble()
        val priceFormatted = p2 as String
        (p3 as Number).toFloat()
        // The counter is bumped before y is computed, so each call draws one row below the
        // previous one.
        lineCounter.element += 1F
        val totalText = "مجموع فاکتور: $priceFormatted"
        val xTotal = PriceFormatter.centerX(paint, totalText)
        // For example, a counter at 3 becomes 4, giving a baseline y of 100.
        val yTotal = 25 * lineCounter.element
        canvas.drawText(totalText, xTotal, yTotal, paint)
        return Unit
    }
}
