/*
 * Parses the quantity typed in a dialog, writes it to the product through the factor manager,
 * redraws that row and the totals bar, and closes the dialog. Input that is rejected leaves the
 * dialog open for correction.
 */
package app.factor.callbacks

import com.cyvetro.p3integrator.models.Products
import com.cyvetro.p3integrator.ui.factor.FactorFragment
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Dialog input callback that applies a typed quantity to one product row, capped at limit.
 */
class QuantityInputHandler(
    private val limit: Float,
    private val fragment: FactorFragment,
    private val product: Products.Product,
    private val position: Int
) : (MaterialDialog, CharSequence) -> Unit {

    override fun invoke(dialog: MaterialDialog, sequence: CharSequence) {
        // Non-numeric text throws NumberFormatException, which is caught and logged, so the dialog
        // stays open.
        try {
            val count = sequence.toString().toFloat()
            // Input above limit returns without dismissing, so the user can correct it.
            if (count > limit) return

            // Reaching here means count is at most limit: with limit 5, typing 5 gets here, while
            // 7 returned above.
            fragment.factorManager.setProductQuantity(product, count)
            // Only this row is redrawn, so position must be the product's index in factorAdapter.
            fragment.factorAdapter.notifyItemChanged(position)

            // Totals are rebuilt for any accepted quantity, zero included.
            if (count >= 0f) {
                // A negative count such as -2 is still stored above, but the totals are rebuilt
                // only for zero or more.
                fragment.topAdapter.updateItems(fragment.factorManager.buildTotals())
            }

            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
