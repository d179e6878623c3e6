/*
 * Handles the popup menu of one invoice or customer row, chosen by mode, casting listItem to
 * InvoiceItem or UserItem to read its ids. Edits and deletes ask checkPermission first, with keys
 * built from the fragment's type as in the product menu. Invoice edit and print load details on
 * the IO dispatcher inside the view model's scope, so the work is tied to the view model rather
 * than the fragment. Customer actions call the view model or navigate directly.
 */
package app.publiclist

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.api.ApiAction
import app.item.InvoiceItem
import app.item.UserItem
import app.di.Constants
import app.di.PriceFormatter.checkPermission
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.ui.PublicListFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

// mode 0 handles invoice rows, any other mode handles customer rows
internal class PublicItemMenuListener(
    val fragment: PublicListFragment,
    val listItem: Any,
    val position: Int,
    val mode: Int
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (mode) {
            // A listItem of the wrong type for the mode throws ClassCastException once a menu item
            // is chosen.
            0 -> {
                (listItem as InvoiceItem).let { invoice ->
                    when (item?.itemId) {
                        R.id.edit -> {
                            if (checkPermission(
                                    fragment.requireContext(),
                                    "${fragment.type}Edit",
                                    fragment.gson,
                                    false
                                )
                            ) {
                                val model = fragment.viewModel
                                // The load runs off the main thread, and the coroutine is
                                // cancelled if the view model is cleared first.
                                model.viewModelScope.launch(Dispatchers.IO) {
                                    // Edit and print build the same loader from invoice.uid and
                                    // differ only in the boolean third argument.
                                    InvoiceDetailLoader(model, invoice.uid, false).load()
                                }
                            }
                        }
                        R.id.print -> {
                            val model = fragment.viewModel
                            // Unlike edit, print starts the loader without a permission check.
                            model.viewModelScope.launch(Dispatchers.IO) {
                                InvoiceDetailLoader(model, invoice.uid, true).load()
                            }
                        }
                        R.id.delete -> {
                            if (checkPermission(
                                    fragment.requireContext(),
                                    "remove${fragment.type.value.replaceFirstChar { it.uppercase() }}",
                                    fragment.gson,
                                    false
                                )
                            ) {
                                // Deletion is keyed by invoiceId, not the uid used for loading,
                                // plus the row position.
                                fragment.viewModel.deleteById(
                                    ApiAction.INVOICE_DELETE,
                                    position,
                                    invoice.invoiceId
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                (listItem as UserItem).let { user ->
                    when (item?.itemId) {
                        R.id.edit -> {
                            if (checkPermission(
                                    fragment.requireContext(),
                                    "${fragment.type}Edit",
                                    fragment.gson,
                                    false
                                )
                            ) {
                                // Customer details are requested by userId, while turnover below
                                // uses finId.
                                fragment.viewModel.fetchDetail(
                                    ApiAction.CUSTOMER_DETAIL,
                                    user.userId
                                )
                            }
                        }
                        R.id.turnover -> {
                            // Goes to the customer turnover screen with directions built from the
                            // user's name and finId.
                            fragment.findNavController().navigate(
                                Constants.defaultInstance.createDirections(
                                    EServiceType.TURNOVER_CUSTOMER,
                                    user.name,
                                    user.finId
                                )
                            )
                        }
                        R.id.delete -> if (checkPermission(
                                fragment.requireContext(),
                                "remove${fragment.type.value.replaceFirstChar { it.uppercase() }}",
                                fragment.gson,
                                false
                            )
                        ) {
                            // Deletes the customer by userId together with the row position.
                            fragment.viewModel.deleteById(
                                ApiAction.CUSTOMERS_DELETE,
                                position,
                                user.userId
                            )
                        }
                    }
                }
            }
        }

        // The click counts as handled for every mode and id, even when a permission check fails or
        // the id matches no branch.
        return true
    }
}
