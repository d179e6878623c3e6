/*
 * Receives the cart total, its formatted text and the item count, and either shows them in the
 * summary line or starts a card payment for the total, depending on the mode fixed at
 * construction.
 */
package app.navigation

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cyvetro.p3integrator.ui.poduct.ProductsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Mode 0 shows the cart summary; any other mode launches the card payment on the main thread.
 */
class CartTotalsCallback(private val fragment: ProductsFragment, private val mode: Int) : (Double, String, Float) -> Unit {
    fun showTotals(total: Double, totalText: String, count: Float) {
        // Other modes hand the total to CardPaymentCoroutine in lifecycleScope, which cancels it
        // if the fragment's lifecycle ends before it runs.
        when (mode) {
            0 -> {
                // binding!! throws if this runs after the fragment's view is destroyed.
                val viewBinding = fragment.binding!!
                viewBinding.sumText.visibility = View.VISIBLE
                viewBinding.sumText.setText("$count کالا در لیست  | $totalText")
            }
            else -> fragment.lifecycleScope.launch(
                Dispatchers.Main,
                block = CardPaymentCoroutine(fragment, total, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    override fun invoke(total: Double, totalText: String, count: Float) {
        showTotals(total, totalText, count)
        return Unit
    }
}
