/*
 * Handles a multi-choice selection: stores the chosen indices on the fragment, rebuilds its
 * id-to-name map from the fragment's subcategory data, and writes the chosen names into the
 * binding's subCategory field, each followed by " | ".
 */
package app.publiclist

import databinding.DateRangeFilter
import com.cyvetro.p3integrator.ui.PublicListFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText

class SubCategoryDialogCallback(
    private val listFragment: PublicListFragment,
    private val binding: DateRangeFilter

) : (MaterialDialog, IntArray, List<CharSequence>) -> Unit {

    override fun invoke(dialog: MaterialDialog, indices: IntArray, items: List<CharSequence>) {
        listFragment.also {
            it.subCategoryIds = indices
        }
        val sb = java.lang.StringBuilder()
        listFragment.subCategoryNames.clear()
        for (i in indices) {
            // Every index must be in range and each entry needs a non-null id and name, or this
            // throws.
            listFragment.subCategory!!.data!!.get(i).let {
                listFragment.subCategoryNames[it.id!!] = it.name!!
                sb.append(it.name)
                sb.append(" | ")
            }
        }
        with(binding.subCategory as TextInputEditText) {
            setText(sb.toString())
        }
    }


}
