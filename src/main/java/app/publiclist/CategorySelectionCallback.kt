/*
 * Handles the result of a multi-choice category dialog: it stores the picked indices and their
 * id-to-name pairs on the fragment, then shows the names in the filter's category field.
 */
package app.publiclist

import com.cyvetro.p3integrator.ui.PublicListFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import databinding.DateRangeFilter

class CategorySelectionCallback(private val fragment: PublicListFragment, private val binding: DateRangeFilter) : (MaterialDialog, IntArray, List<CharSequence>) -> Unit {
    override fun invoke(dialog: MaterialDialog, indices: IntArray, items: List<CharSequence>) {
    fragment.categoryIds = indices
    val sb = StringBuilder()
    fragment.categoryNames.clear()
    for (index in indices) {
        // Indices are positions in the fragment's category data, and null data, ids or names throw
        // here.
        val c = fragment.category!!.data!![index]
        fragment.categoryNames[c.id!!] = c.name!!
        sb.append(c.name).append(" | ")
    }
    (binding.category as TextInputEditText).setText(sb.toString())
    }
}
