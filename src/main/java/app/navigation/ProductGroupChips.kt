/*
 * Rebuilds the products screen's chips each time it runs, wiring every chip to a
 * ProductsClickHandler of the matching kind.
 */
package app.navigation

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.models.ProductGroups
import com.cyvetro.p3integrator.ui.poduct.ProductsFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Fills the products screen's chip group from the product groups: a first, checked chip for all
 * products (id DEFAULT_FILTER_ID, ProductsClickHandler kind 2), then one chip per group whose id is
 * the group id (kind 3). Posted on the chip group; does nothing once the view is gone.
 */
class ProductGroupChips(
    val kind: Int,
    private val fragment: ProductsFragment,
    private val groups: ProductGroups
) : Runnable {

    override fun run() {
        val binding = fragment._binding ?: return
        val chipGroup = binding.chipGroup as ChipGroup
        // The font is loaded once per run and shared by every chip; a null font leaves the chips
        // in the default typeface.
        val font = ResourcesCompat.getFont(fragment.requireContext(), R.font.iran_yekan_regular)
        // Clearing first makes a second run replace the chips instead of adding duplicates.
        chipGroup.removeAllViews()
        chipGroup.addView(chip(chipGroup, "همه", ProductsFragment.DEFAULT_FILTER_ID, 2, font))
        // The check comes after the chip is added so that the all-products chip is the selected
        // one.
        chipGroup.check(ProductsFragment.DEFAULT_FILTER_ID)
        // Groups with a null id are skipped, and a null data list adds no group chips at all.
        groups.data?.forEach { group ->
            val id = group.id ?: return@forEach
            chipGroup.addView(chip(chipGroup, group.name, id, 3, font))
        }
    }

    private fun chip(chipGroup: ChipGroup, name: String?, id: Int, clickKind: Int, font: Typeface?): Chip =
        Chip(chipGroup.context).apply {
            // Using the group id as the view id lets the chip group's checked id name the selected
            // group directly.
            this.id = id
            text = name
            typeface = font
            isCheckable = true
            setOnClickListener(ProductsClickHandler(fragment, clickKind))
        }
}
