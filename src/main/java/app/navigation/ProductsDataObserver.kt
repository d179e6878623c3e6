/*
 * One observer class serves several ProductsFragment streams, and kind picks the behaviour. Kind 0
 * shows error messages and then clears them, kinds 1 and 3 drive loading indicators, and kinds 2
 * and 4 update the product list. Any other kind posts the building of group chips. The product
 * kinds change the adapter's item list in place, notify the adapter and set fragment.isLoading to
 * false.
 */
package app.navigation

import android.widget.Toast
import com.cyvetro.p3integrator.models.ProductGroups
import com.cyvetro.p3integrator.models.Products
import com.cyvetro.p3integrator.ui.poduct.ProductsFragment
import com.google.android.material.chip.ChipGroup

class ProductsDataObserver(private val fragment: ProductsFragment, private val kind: Int) : Function1<Any?, Any?> {
    // Kind 2 replaces the listed products, other kinds append a further page
    fun handleProducts(products: Products?) {
        when (kind) {
            2 -> {
                val adapter = fragment.adapter
                // Kind 2 requires a non-null Products with non-null data, or it throws
                // NullPointerException. The adapter's list is cleared and refilled, so the same
                // list object is kept.
                val data = products!!.data!!
                adapter.items.apply {
                    clear()
                    addAll(data)
                }
                adapter.notifyDataSetChanged()
                products.data!!.size
                fragment.isLoading = false
            }
            else -> if (products != null) {
                val current = fragment.viewModel.products.value as Products?
                val adapter = fragment.adapter
                val data = products.data!!
                adapter.items.addAll(data)
                adapter.notifyDataSetChanged()
                // The new page is also added to the list held in viewModel.products, so that list
                // grows in step with the adapter's items.
                current?.data?.addAll(data)
                current?.data!!.size
                fragment.isLoading = false
                // nextPageLiveData is cleared after the append, so it no longer holds the page
                // just added.
                fragment.viewModel.nextPageLiveData.value = null
            }
        }
    }

    fun setLoading(isLoading: Boolean?) {
        when (kind) {
            // Kind 1 drives the swipe refresh spinner; other kinds do nothing while loadingDialog
            // is null.
            1 -> {
                // The spinner state must not be null for kind 1, since the !! throws on null.
                fragment.binding!!.refresh.isRefreshing = isLoading!!
            }
            else -> fragment.loadingDialog?.setLoading(isLoading!!)
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val msg = p1 as String?
                if (msg != null && msg.isNotEmpty()) {
                    Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
                    fragment.viewModel.errorMessage.value = null
                }
            }
            1 -> setLoading(p1 as Boolean?)
            2 -> handleProducts(p1 as Products?)
            3 -> setLoading(p1 as Boolean?)
            4 -> handleProducts(p1 as Products?)
            else -> {
                // The cast to ProductGroups is outside the try, so a null value or a value of
                // another type throws here.
                val groups = p1 as ProductGroups
                // post queues ProductGroupChips on the chip group's message queue, so the chips
                // are built later on the UI thread.
                try {
                    (fragment.binding!!.chipGroup as ChipGroup).post(
                        ProductGroupChips(10, fragment, groups)
                    )
                } catch (e: Exception) {
                    // Only errors from the binding access or from post itself are caught here. An
                    // error thrown later inside the posted task is not caught.
                    e.printStackTrace()
                }
            }
        }
        return Unit
    }
}
