/*
 * Opens a multi-choice dialog listing the names of the fragment's groups, categories or
 * sub-categories, chosen by mode, when the attached view is clicked. Each branch reads a list and
 * its current selection from the fragment, then gives the confirmed choice to a callback built
 * with the same fragment and DateRangeFilter binding, so the fragment holds the selection both
 * before and after the dialog.
 */
package app.publiclist

import android.view.View
import com.cyvetro.p3integrator.ui.PublicListFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import databinding.DateRangeFilter

// mode 0 picks groups, 1 picks categories, anything else picks sub-categories
internal class FilterDialogClickListener(
    val fragment: PublicListFragment,
    val customView: DateRangeFilter,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Nothing happens on click while groups is still null; a null data list instead
                // opens a dialog with no rows.
                fragment.groups?.let { groups ->
                    val items = arrayListOf<String>()
                    // Names go in in data order, so dialog row n is element n of groups.data; a
                    // null name throws NullPointerException here.
                    groups.data?.forEach { group ->
                        items.add(group.name!!)
                    }
                    MaterialDialog(fragment.requireContext()).show {
                        // initialSelection takes row indices, so groupIds of [0, 2] pre-checks the
                        // first and third group; allowEmptySelection lets the user confirm with
                        // nothing checked.
                        listItemsMultiChoice(
                            items = items,
                            initialSelection = fragment.groupIds,
                            allowEmptySelection = true,
                            waitForPositiveButton = true,
                            selection = GroupSelectionCallback(fragment, customView)
                        )
                        // With waitForPositiveButton set, the callback fires only from this
                        // button, so closing the dialog any other way leaves the fragment's
                        // selection as it was.
                        positiveButton(text = "تایید")
                    }
                }
            }
            1 -> {
                // Same flow as the group branch, reading category and categoryIds and reporting to
                // CategorySelectionCallback.
                fragment.category?.let { categories ->
                    val items = arrayListOf<String>()
                    categories.data?.forEach { category ->
                        items.add(category.name!!)
                    }
                    MaterialDialog(fragment.requireContext()).show {
                        listItemsMultiChoice(
                            items = items,
                            initialSelection = fragment.categoryIds,
                            allowEmptySelection = true,
                            waitForPositiveButton = true,
                            selection = CategorySelectionCallback(fragment, customView)
                        )
                        positiveButton(text = "تایید")
                    }
                }
            }
            else -> {
                // Any mode other than 0 or 1, such as 2 or -1, lands here.
                fragment.subCategory?.let { subCategories ->
                    val items = arrayListOf<String>()
                    subCategories.data?.forEach { subCategory ->
                        items.add(subCategory.name!!)
                    }
                    MaterialDialog(fragment.requireContext()).show {
                        listItemsMultiChoice(
                            items = items,
                            initialSelection = fragment.subCategoryIds,
                            allowEmptySelection = true,
                            waitForPositiveButton = true,
                            selection = SubCategoryDialogCallback(fragment, customView)
                        )
                        positiveButton(text = "تایید")
                    }
                }
            }
        }

    }
}
