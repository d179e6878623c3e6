/*
 * Handles the result of a multi-choice group dialog: it stores the picked indices and their
 * id-to-name pairs on the fragment, then shows the names in the filter's group field.
 */
package app.publiclist

import com.cyvetro.p3integrator.ui.PublicListFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import databinding.DateRangeFilter

class GroupSelectionCallback(private val fragment: PublicListFragment, private val binding: DateRangeFilter) : (MaterialDialog, IntArray, List<CharSequence>) -> Unit {
    override fun invoke(dialog: MaterialDialog, indices: IntArray, items: List<CharSequence>) {
    fragment.groupIds = indices
    val sb = StringBuilder()
    fragment.groupNames.clear()
    for (index in indices) {
        val g = fragment.groups!!.data!![index]
        fragment.groupNames[g.id!!] = g.name!!
        // Each name is followed by " | ", so the shown text always ends with a trailing separator,
        // for example "A | B | ".
        sb.append(g.name).append(" | ")
    }
    (binding.group as TextInputEditText).setText(sb.toString())
    }
}
