package app.navigation

import android.view.View
import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.models.Products
import com.cyvetro.p3integrator.ui.poduct.ProductsFragment
import com.afollestad.materialdialogs.MaterialDialog
import app.di.PriceFormatter

class ProductQuantityDialogSubmit(
    private val maxQuantity: Float,
    private val fragment: ProductsFragment,
    private val product: Products.Product,
    private val position: Int
) : (MaterialDialog, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, sequence: CharSequence) {
        try {
            // Text that is not a number throws NumberFormatException, which is caught below, so
            // nothing changes and the dialog stays open.
            val quantity = sequence.toString().toFloat()
            // Values above the limit keep the dialog open
            if (quantity > maxQuantity) return Unit
            fragment.factorManager.setProductQuantity(product, quantity)
            fragment.adapter.notifyItemChanged(position)
            // A zero quantity is still stored and its row refreshed, but the bar is not shown, no
            // button is enabled and the list is not reloaded.
            if (quantity > 0.0f) {
                val viewBinding = fragment.binding!!
                viewBinding.buttonLayout.visibility = View.VISIBLE
                viewBinding.getPrice.isEnabled = true
                // The bank payment button is enabled only once a bank id is stored in settings.
                if (PriceFormatter.hasSetting(fragment.requireContext(), EConst.SELECTED_BANK_ID.value)) {
                    fragment.binding!!.continueButton.isEnabled = true
                }
                fragment.updateCartSummary()
            }
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Unit
    }
}
