/*
 * A single click listener for ProductsFragment views. The action code fixed at construction picks
 * what a click does.
 */
package app.navigation

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.ui.poduct.ProductsFragment
import com.google.android.material.chip.Chip

/**
 * Action codes: 0 navigates, 1 recomputes totals, 2 passes true, and any other code passes the
 * chip's checked state.
 */
class ProductsClickHandler(private val fragment: ProductsFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_factor))
            // Totals are computed asynchronously and delivered to a CartTotalsCallback of kind 1
            // for this fragment.
            1 -> fragment.factorManager.computeTotals(CartTotalsCallback(fragment, 1))
            // Actions 2 and above cast the clicked view to Chip, so they must only be attached to
            // chips or the cast throws.
            2 -> fragment.onChipSelected(view as Chip, true)
            else -> fragment.onChipSelected(view as Chip, view.isChecked)
        }
    }
}
