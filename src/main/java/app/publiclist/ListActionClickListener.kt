/*
 * Reacts to a click on one of a list screen's action buttons and, depending on the constructor's
 * kind, either opens a create screen or shows a filter bottom sheet. Both paths branch on the
 * fragment's service type. The add path runs a permission check for products and services before
 * navigating. The filter path inflates one of three layouts, looks up its views, prefills them
 * from the fragment's saved filter, attaches picker, confirm and reset listeners and then shows
 * the sheet. All filter state lives in the fragment, and each click builds a new dialog and a new
 * set of listeners.
 */
package app.publiclist

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.payment.BaseViewModel
import app.di.ActionToNewUserDirections
import app.di.Constants
import app.di.PriceFormatter
import databinding.FilterDialogView
import databinding.DateRangeFilter
import databinding.GeneralFilterViews
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.ui.PublicListFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Holds no state beyond the fragment and the kind, so the fragment owns every filter value, name
 * map, view model and manager read or written here.
 */
class ListActionClickListener(
    val fragment: PublicListFragment,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Any kind other than 0 takes the filter path, so kinds 1 and 5 behave the same. The if
     * expression's Unit result becomes the override's return value.
     */
    override fun onClick(view: View) =
        if (kind == 0) addButtonClick() else filterButtonClick()

    /**
     * Chooses the create destination from the fragment's type. Only PRODUCT and SERVICE are gated
     * by a permission check; LIST_USERS and every other type navigate unconditionally.
     */
    private fun addButtonClick() {
        when (fragment.type) {
            EServiceType.PRODUCT -> {
                // checkPermission receives the context, the label "Product", the fragment's gson
                // and false. When it returns false the method returns early, so the click does
                // nothing and no navigation happens.
                if (!PriceFormatter.checkPermission(
                        fragment.requireContext(),
                        "Product",
                        fragment.gson,
                        false
                    )
                ) return
                // createItemDirections is called with null, "product" and "new". The SERVICE
                // branch makes the same call with "service".
                fragment.findNavController()
                    .navigate(Constants.defaultInstance.createItemDirections(null, "product", "new"))
            }
            EServiceType.SERVICE -> {
                if (!PriceFormatter.checkPermission(
                        fragment.requireContext(),
                        "Service",
                        fragment.gson,
                        false
                    )
                ) return
                fragment.findNavController()
                    .navigate(Constants.defaultInstance.createItemDirections(null, "service", "new"))
            }
            EServiceType.LIST_USERS -> {
                // This path runs no permission check and always navigates with
                // ActionToNewUserDirections built from null.
                val controller = fragment.findNavController()
                // The directions class to use depends on the kind of the shared directions object
                val action = if (Constants.defaultInstance.kind == 19) {
                    ActionToNewUserDirections(null)
                } else {
                    ActionToNewUserDirections(null)
                }
                controller.navigate(action)
            }
            else -> {
                // The factor manager is reset before the new-sell screen opens, and the type is
                // assigned after the reset, so the current list's type value wins over whatever
                // reset leaves behind.
                fragment.factorManager.reset()
                fragment.factorManager.type = fragment.type.value
                // Navigation uses a bare action id with no arguments, so the new-sell destination
                // must read its context from the factor manager that was just prepared.
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_new_sell))
            }
        }
    }

    /**
     * Each branch follows the same order: build callbacks, create the bottom sheet, inflate the
     * layout, look up the views, prefill them from saved state, attach listeners, hand the root to
     * the dialog and show it.
     */
    private fun filterButtonClick() {
        when (fragment.type) {
            // PRODUCT and SERVICE share one layout and callbacks built with 0; the turnover types use
            // 1 and every other type uses 2.
            EServiceType.PRODUCT, EServiceType.SERVICE -> {
                // These callbacks are passed to both the reset and confirm listeners, which ties
                // both buttons to the product/service filter handling.
                val listener = ListFragmentCallbacks(
                    fragment,
                    0
                )
                // The dialog is created before any views so that the confirm and reset listeners
                // can be given this same instance.
                val materialDialog = MaterialDialog(
                    fragment.requireContext(),
                    BottomSheet()
                )
                // Each of groups, categories and sub-categories is requested from the view model
                // only while the fragment's cached value is null. Reopening the sheet after they
                // are cached starts no new load.
                if (fragment.groups == null) BaseViewModel.loadGroups(fragment.viewModel)
                if (fragment.category == null) BaseViewModel.loadCategories(fragment.viewModel)
                if (fragment.subCategory == null) BaseViewModel.loadSubCategories(fragment.viewModel)
                // Inflating with a null parent and attach false leaves the root free to be handed
                // to the dialog as its custom view.
                val root = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.dialog_filter_product, null, false)
                // Each lookup throws a NullPointerException naming the missing resource if the
                // layout lacks that id, so a layout mismatch fails as soon as the sheet opens
                // instead of at a later click.
                val addView = ViewBindings.findChildViewById<MaterialButton>(root, R.id.add_filter)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.add_filter)
                    )
                val categoryView = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.category)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.category)
                    )
                val deleteAllView = ViewBindings.findChildViewById<MaterialButton>(root, R.id.delete_all)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.delete_all)
                    )
                val existView = ViewBindings.findChildViewById<SwitchCompat>(root, R.id.exist)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.exist)
                    )
                val groupView = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.group)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.group)
                    )
                val subView = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.sub_category)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(R.id.sub_category)
                    )
                // Group, category and sub-category get FilterDialogClickListener indexes 0, 1 and
                // 2.
                val filterViews = DateRangeFilter()
                // The cast assumes the layout's root is a NestedScrollView and throws
                // ClassCastException otherwise. The same root is later passed to customView.
                filterViews.root = root as NestedScrollView
                filterViews.addFilter = addView
                filterViews.category = categoryView
                filterViews.deleteAll = deleteAllView
                filterViews.exist = existView
                filterViews.group = groupView
                filterViews.subCategory = subView
                // Fields are prefilled only when productFilter is non-null; otherwise they keep
                // the layout's defaults.
                fragment.productFilter?.let { item ->
                    existView.isChecked = item.exist.isNotEmpty() && item.exist == ">"
                    // Each name map is joined in its iteration order with " | " after every entry,
                    // including the last. For example, values A and B give "A | B | ", and an
                    // empty map leaves the field untouched.
                    if (fragment.groupNames.isNotEmpty()) {
                        // The switch is checked only when exist is exactly ">". Any other value,
                        // including an empty one, leaves it unchecked.
                        val group = StringBuilder()
                        for (result in fragment.groupNames.entries) {
                            group.append(result.value)
                            group.append(" | ")
                        }
                        (filterViews.group as TextInputEditText).setText(group.toString())
                    }
                    if (fragment.categoryNames.isNotEmpty()) {
                        val category = StringBuilder()
                        for (result in fragment.categoryNames.entries) {
                            category.append(result.value)
                            category.append(" | ")
                        }
                        (filterViews.category as TextInputEditText).setText(category.toString())
                    }
                    if (fragment.subCategoryNames.isNotEmpty()) {
                        val sub = StringBuilder()
                        for (result in fragment.subCategoryNames.entries) {
                            sub.append(result.value)
                            sub.append(" | ")
                        }
                        (filterViews.subCategory as TextInputEditText).setText(sub.toString())
                    }
                }
                (filterViews.deleteAll as MaterialButton).setOnClickListener(
                    DialogResetListener(
                        fragment,
                        listener,
                        materialDialog
                    )
                )
                (filterViews.group as TextInputEditText).setOnClickListener(
                    FilterDialogClickListener(
                        fragment,
                        filterViews,
                        0
                    )
                )
                (filterViews.category as TextInputEditText).setOnClickListener(
                    FilterDialogClickListener(
                        fragment,
                        filterViews,
                        1
                    )
                )
                (filterViews.subCategory as TextInputEditText).setOnClickListener(
                    FilterDialogClickListener(
                        fragment,
                        filterViews,
                        2
                    )
                )
                (filterViews.addFilter as MaterialButton).setOnClickListener(
                    DialogConfirmListener(
                        fragment,
                        listener,
                        materialDialog,
                        filterViews
                    )
                )
                // With scrollable false, the NestedScrollView root supplies its own scrolling.
                // Wrap-content and both paddings are turned off, so the layout sets the sheet's
                // size and spacing.
                materialDialog.customView(
                    view = filterViews.root as NestedScrollView,
                    noVerticalPadding = false,
                    dialogWrapContent = false,
                    scrollable = false,
                    horizontalPadding = false
                )
                // The sheet is shown only after all listeners are attached, so no control can be
                // tapped while still unwired.
                materialDialog.show()
            }
            EServiceType.TURNOVER_PRODUCT, EServiceType.TURNOVER_CUSTOMER -> {
                // Callbacks built with 1 serve both turnover types. This branch loads no groups or
                // categories because its layout has no such pickers.
                val listener = ListFragmentCallbacks(
                    fragment,
                    1
                )
                val materialDialog = MaterialDialog(
                    fragment.requireContext(),
                    BottomSheet()
                )
                // The turnover layout has no name or number fields, only date and price ranges,
                // and every layout and its inner edit text are looked up by separate ids.
                val view = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.dialog_filter_turnover, null, false)
                // As in the product branch, any missing id throws at open time with the resource
                // name in the message.
                val addView = ViewBindings.findChildViewById<MaterialButton>(view, R.id.add_filter)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.add_filter)
                    )
                val deleteAllView = ViewBindings.findChildViewById<MaterialButton>(view, R.id.delete_all)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.delete_all)
                    )
                val fromDateLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.from_date)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.from_date)
                    )
                val fromDateView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.from_date_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.from_date_value)
                    )
                val fromPriceLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.from_price)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.from_price)
                    )
                val fromPriceView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.from_price_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.from_price_value)
                    )
                val toDateLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.to_date)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.to_date)
                    )
                val toDateView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.to_date_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.to_date_value)
                    )
                val toPriceLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.to_price)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.to_price)
                    )
                val toPriceView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.to_price_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.to_price_value)
                    )
                // The root cast happens after all lookups, so a missing child id is reported
                // before a wrong root type.
                val layoutView = view as NestedScrollView
                // Both the outer TextInputLayouts and their edit texts go into the holder, so the
                // date listeners and confirm listener can reach either level.
                val filterViews = FilterDialogView(
                    layoutView,
                    addView,
                    deleteAllView,
                    fromDateLayout,
                    fromDateView,
                    fromPriceLayout,
                    fromPriceView,
                    toDateLayout,
                    toDateView,
                    toPriceLayout,
                    toPriceView,
                )
                // When rangeFilter is null the four fields start empty; otherwise all four saved
                // values are restored before the listeners are attached.
                fragment.rangeFilter?.let { panel ->
                    fromDateView.setText(panel.tokens as String?)
                    // The saved values map as follows: tokens to the from-date field, payload to
                    // the to-date field, locale to the from-price field and formatPatterns to the
                    // to-price field. Each is cast to String?, so a non-string value throws
                    // ClassCastException here.
                    toDateView.setText(panel.payload as String?)
                    fromPriceView.setText(panel.locale as String?)
                    toPriceView.setText(panel.formatPatterns as String?)
                }
                // The last argument selects which end of the range is being picked: 0 for the
                // from-date field and 1 for the to-date field.
                fromDateView.setOnClickListener(
                    TurnoverFilterDateClickListener(
                        fragment,
                        filterViews,
                        0
                    )
                )
                toDateView.setOnClickListener(
                    TurnoverFilterDateClickListener(
                        fragment,
                        filterViews,
                        1
                    )
                )
                // Here the confirm listener takes the dialog before the callbacks, plus a trailing
                // 0, which differs from the product branch's four-argument form with no index.
                addView.setOnClickListener(
                    DialogConfirmListener(
                        fragment,
                        materialDialog,
                        listener,
                        filterViews,
                        0
                    )
                )
                // Reset likewise takes the dialog, the callbacks and index 0, matching the confirm
                // listener of this branch.
                deleteAllView.setOnClickListener(
                    DialogResetListener(
                        fragment,
                        materialDialog,
                        listener,
                        0
                    )
                )
                // The dialog is given the same options as the product branch, just in
                // named-argument order that does not affect the result.
                materialDialog.customView(
                    view = layoutView,
                    dialogWrapContent = false,
                    scrollable = false,
                    noVerticalPadding = false,
                    horizontalPadding = false
                )
                // The sheet is shown last, after prefill and all four listeners are in place.
                materialDialog.show()
            }
            else -> {
                // Every type not matched above, including LIST_USERS, uses the general filter
                // layout with callbacks index 2.
                val listener =
                    ListFragmentCallbacks(fragment, 2)
                // A new dialog and callbacks are built on every click, so nothing from a previous
                // sheet carries over except what the fragment stored.
                val materialDialog = MaterialDialog(
                    fragment.requireContext(),
                    BottomSheet()
                )
                // This general layout adds name and number ranges to the date and price ranges of
                // the turnover layout.
                val view = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.dialog_filter, null, false)
                val addView = ViewBindings.findChildViewById<MaterialButton>(view, R.id.add_filter)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.add_filter)
                    )
                val deleteAllView = ViewBindings.findChildViewById<MaterialButton>(view, R.id.delete_all)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.delete_all)
                    )
                // The result of this lookup is discarded. It only confirms that the layout exists,
                // throwing the same named NullPointerException if it does not. The from_number,
                // from_price, name, to_date, to_number and to_price layouts are checked the same
                // way.
                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.from_date)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.from_date)
                    )
                val fromDateView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.from_date_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.from_date_value)
                    )
                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.from_number)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.from_number)
                    )
                val fromNumberView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.from_number_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.from_number_value)
                    )
                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.from_price)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.from_price)
                    )
                val fromPriceView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.from_price_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.from_price_value)
                    )
                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.name)
                    )
                val nameView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.name_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.name_value)
                    )
                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.to_date)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.to_date)
                    )
                val toDateView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.to_date_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.to_date_value)
                    )
                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.to_number)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.to_number)
                    )
                val toNumberView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.to_number_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.to_number_value)
                    )
                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.to_price)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.to_price)
                    )
                val toPriceView = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.to_price_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.to_price_value)
                    )
                // The root is cast only after every child lookup has succeeded.
                val layoutView = view as NestedScrollView
                // Unlike the turnover holder, this one keeps only the edit texts, so listeners
                // given it cannot reach the outer TextInputLayouts.
                val filterViews = GeneralFilterViews(
                    layoutView,
                    addView,
                    deleteAllView,
                    fromDateView,
                    fromNumberView,
                    fromPriceView,
                    nameView,
                    toDateView,
                    toNumberView,
                    toPriceView,
                )
                // invoiceFilter holds the name (customer), the dates, the numbers (fromNumber,
                // toNumber) and the prices (fromPrice, toPrice). Each value is
                // cast to String?, so a non-string value there throws ClassCastException.
                fragment.invoiceFilter?.let { filter ->
                    nameView.setText(filter.customer as String?)
                    fromDateView.setText(filter.fromDate as String?)
                    toDateView.setText(filter.toDate as String?)
                    fromPriceView.setText(filter.fromPrice as String?)
                    toPriceView.setText(filter.toPrice as String?)
                    fromNumberView.setText(filter.fromNumber as String?)
                    toNumberView.setText(filter.toNumber as String?)
                }
                // With GeneralFilterViews the date fields use GeneralFilterDateClickListener, again
                // with 0 for the from-date field and 1 for the to-date field.
                fromDateView.setOnClickListener(
                    GeneralFilterDateClickListener(
                        fragment,
                        filterViews,
                        0
                    )
                )
                // The to-date field gets index 1, so one listener class serves both ends of the
                // date range.
                toDateView.setOnClickListener(
                    GeneralFilterDateClickListener(
                        fragment,
                        filterViews,
                        1
                    )
                )
                // Index 2 ties confirm and reset to the general filter, matching the callbacks built
                // with 2.
                addView.setOnClickListener(
                    DialogConfirmListener(
                        fragment,
                        materialDialog,
                        listener,
                        filterViews,
                        2
                    )
                )
                // Reset uses index 2 together with the callbacks built with 2.
                deleteAllView.setOnClickListener(
                    DialogResetListener(
                        fragment,
                        materialDialog,
                        listener,
                        2
                    )
                )
                // The custom view options match the other two branches, so all three sheets share
                // sizing and padding behaviour.
                materialDialog.customView(
                    view = layoutView,
                    dialogWrapContent = false,
                    scrollable = false,
                    noVerticalPadding = false,
                    horizontalPadding = false
                )
                // The sheet is shown after the saved invoice filter is restored and all listeners
                // are attached.
                materialDialog.show()
            }
        }
    }
}
