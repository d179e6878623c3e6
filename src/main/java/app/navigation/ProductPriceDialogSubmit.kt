/*
 * Input callback for the price dialog. It stores the parsed price on the product and refreshes
 * that row. A positive price also enables the price button, enables the continue button only when
 * a bank has been selected, and updates the cart summary.
 */
package app.navigation

import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.models.Products
import com.cyvetro.p3integrator.ui.poduct.ProductsFragment
import com.afollestad.materialdialogs.MaterialDialog
import app.di.PriceFormatter

class ProductPriceDialogSubmit(
    private val product: Products.Product,
    private val fragment: ProductsFragment,
    private val position: Int
) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, sequence: CharSequence) {
        // Separators are stripped before parsing; text that is still not a number is ignored.
        (PriceFormatter.stripSeparators(sequence.toString()).toDoubleOrNull() ?: return).let {
            // The price is stored and the row refreshed even when the value is zero or negative.
            product.price = it
            fragment.adapter.notifyItemChanged(position)
            // With a price of 0.0 or below, no button is enabled and the summary is not updated.
            if (it > 0.0) {
                val viewBinding = fragment.binding!!
                viewBinding.getPrice.isEnabled = true
                // Continue is enabled only when a bank id has been saved. Without one, only the
                // price button becomes usable.
                if (PriceFormatter.hasSetting(fragment.requireContext(), EConst.SELECTED_BANK_ID.value)) {
                    fragment.binding!!.continueButton.isEnabled = true
                }
                fragment.updateCartSummary()
            }
            return Unit
        }
    }
}
