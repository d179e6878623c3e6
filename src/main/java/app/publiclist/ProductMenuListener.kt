/*
 * Handles the popup menu of one product row in the fragment's list, turning the chosen item into a
 * view-model request or a navigation. Edit and delete first ask checkPermission with a key built
 * from the fragment's type, then call fetchDetail or deleteById with the product id. The row
 * position goes with the delete so the view model knows which row it concerns. Both modes return
 * true, so the menu always treats the click as consumed.
 */
package app.publiclist

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.fragment.findNavController
import app.api.ApiAction
import app.di.Constants
import app.di.PriceFormatter.checkPermission
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.models.invoice.Product
import com.cyvetro.p3integrator.ui.PublicListFragment

// mode 0 offers edit and delete, any other mode adds turnover
internal class ProductMenuListener(
    val fragment: PublicListFragment,
    val product: Product,
    val position: Int,
    val mode: Int
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?) = when (mode) {
        0 -> {
            // In this mode an id with no branch, turnover included, does nothing.
            when (item?.itemId) {
                R.id.edit -> {
                    // The key is the fragment's type followed by Edit; the last argument, false,
                    // is passed unchanged to checkPermission.
                    if (checkPermission(
                            fragment.requireContext(),
                            "${fragment.type}Edit",
                            fragment.gson,
                            false
                        )
                    ) {
                        fragment.viewModel.fetchDetail(
                            ApiAction.PRODUCT_DETAIL,
                            product.id.toString()
                        )
                    }
                }
                R.id.delete -> {
                    // The delete key capitalises only the first letter of type.value, so a value
                    // of product gives removeProduct.
                    if (checkPermission(
                            fragment.requireContext(),
                            "remove${fragment.type.value.replaceFirstChar { it.uppercase() }}",
                            fragment.gson,
                            false
                        )
                    ) {
                        // The id is sent as a string, together with the adapter position of the
                        // row.
                        fragment.viewModel.deleteById(ApiAction.PRODUCT_DELETE, position, product.id.toString())
                    }
                }
            }

            true
        }
        else -> {
            when (item?.itemId) {
                R.id.edit -> {
                    if (checkPermission(
                            fragment.requireContext(),
                            "${fragment.type}Edit",
                            fragment.gson,
                            false
                        )
                    ) {
                        fragment.viewModel.fetchDetail(
                            ApiAction.PRODUCT_DETAIL,
                            product.id.toString()
                        )
                    }
                }
                R.id.turnover -> {
                    // Opens the product turnover screen with directions built from the product's
                    // name and id; a null name throws NullPointerException before navigating.
                    fragment.findNavController().navigate(
                        Constants.defaultInstance.createDirections(
                            EServiceType.TURNOVER_PRODUCT,
                            product.name!!,
                            product.id
                        )
                    )
                }
                R.id.delete -> {
                    if (checkPermission(
                            fragment.requireContext(),
                            "remove${fragment.type.value.replaceFirstChar { it.uppercase() }}",
                            fragment.gson,
                            false
                        )
                    ) {
                        fragment.viewModel.deleteById(ApiAction.PRODUCT_DELETE, position, product.id.toString())
                    }
                }
            }

            // Returned for every item id, as in the mode 0 branch.
            true
        }
    }

}
