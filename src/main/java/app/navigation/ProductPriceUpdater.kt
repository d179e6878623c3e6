package app.navigation

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cyvetro.p3integrator.ui.poduct.ProductsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Mode 0 shows the cart summary; any other mode launches a share coroutine on the main thread.
 */
class ProductPriceUpdater(private val fragment: ProductsFragment, private val mode: Int) : (Double, String, Float) -> Unit {
    fun updatePrice(price: Double, priceFormatted: String, count: Float) {
        when (mode) {
            0 -> {
                val viewBinding = fragment.binding!!
                viewBinding.cartSummary.visibility = View.VISIBLE
                viewBinding.cartSummary.setText("$count کالا در لیست  | $priceFormatted")
            }
            else -> fragment.lifecycleScope.launch(
                Dispatchers.Main,
                block = ShareProductCoroutine(fragment, price, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    override fun invoke(p1: Double, p2: String, p3: Float) {
        // p1 and p3 may be any Number; p2 must be a String, or the cast throws.
        updatePrice((p1 as Number).toDouble(), p2 as String, (p3 as Number).toFloat())
        return Unit
    }
}
