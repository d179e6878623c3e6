package app.factor.callbacks

import com.cyvetro.p3integrator.models.Products
import com.cyvetro.p3integrator.ui.factor.FactorFragment
import com.afollestad.materialdialogs.MaterialDialog

class ProductPriceSetter(
    private val product: Products.Product,
    private val fragment: FactorFragment,
    private val position: Int
) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, sequence: CharSequence) {
        // Text that is no number (Persian digits, for one) leaves the price as it was.
        val value = sequence.toString().toDoubleOrNull() ?: return
        product.price = value
        fragment.factorAdapter.notifyItemChanged(position)
        // The header totals are recomputed for any price, zero included.
        if (value >= 0.0) {
            val totals = fragment.factorManager.buildTotals()
            fragment.topAdapter.updateItems(totals)
        }
    }
}
