/*
 * Feeds the dashboard's two observed lists into the fragment. Kind 0 replaces the grid's items,
 * and any other kind rebuilds the filter chips, whose taps call the view model's filterItems.
 */
package dashboard

import android.content.Context
import app.menu.MenuItem
import com.cyvetro.p3integrator.ui.task.DashboardFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The dashboard's observers: 0 shows the (filtered) menu in the grid; 1 builds one chip per group
 * title after an "all" chip, and a tapped chip filters the grid to its group (-1 = all).
 */
class DashboardObserver(private val fragment: DashboardFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null list is ignored, leaving the grid as it was.
                val items = value as List<MenuItem>? ?: return
                fragment.adapter.items.clear()
                fragment.adapter.items.addAll(items)
                fragment.adapter.notifyDataSetChanged()
            }
            else -> {
                val headers = value as List<MenuItem>? ?: return
                val chipGroup = fragment.binding?.chipGroup ?: return
                // Old chips are removed first, so delivering the header list again does not
                // duplicate them.
                chipGroup.removeAllViews()
                // The first chip is checked on every rebuild, whatever chip was chosen before.
                addChip(chipGroup.context, "همه", -1, chipGroup).isChecked = true
                for (header in headers) {
                    // A header without an id also passes -1, so tapping it filters the same way as
                    // the first chip.
                    addChip(chipGroup.context, header.title, header.id ?: -1, chipGroup)
                }
            }
        }
    }

    private fun addChip(context: Context, text: String?, groupId: Int, chipGroup: ChipGroup): Chip {
        val chip = Chip(context)
        chip.text = text
        chip.isCheckable = true
        chip.setOnClickListener { fragment.viewModel.filterItems(groupId) }
        chipGroup.addView(chip)
        return chip
    }
}
