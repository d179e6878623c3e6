/*
 * Routes each value delivered to the customer picker into the fragment's adapter, refresh
 * indicator, toast or paging state, choosing the branch by the kind fixed at construction. Kinds 0
 * and 3 expect Customers or null, kind 1 a Boolean and kind 2 anything printable.
 */
package customerlist

import android.widget.Toast
import com.cyvetro.p3integrator.models.Customers
import com.cyvetro.p3integrator.ui.customer.CustomersFragment

/**
 * The customer picker's observers: 0 a first page (replaces the list), 1 loading, 2 a message,
 * 3 a further page (appended).
 */
class CustomerLiveDataCallback(private val fragment: CustomersFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Resetting the scroll listener's page makes the next bottom-of-list scroll ask
                // for page 2 again.
                fragment.scrollListener.page = 1
                fragment.adapter.items.clear()
                (value as Customers?)?.customerList?.let { fragment.adapter.items.addAll(it) }
                fragment.adapter.notifyDataSetChanged()
            }
            1 -> {
                fragment.binding?.refresh?.isRefreshing = value == true
                // A finished request, whatever its outcome, lets the list ask for the next page.
                if (value != true) fragment.isLoading = false
            }
            2 -> if (value != null) {
                Toast.makeText(fragment.requireContext(), value.toString(), Toast.LENGTH_LONG).show()
                // Clearing the message keeps a recreated view from showing it twice; the null this
                // delivers is stopped by the value != null guard.
                fragment.viewModel.errorMessage.value = null
            }
            else -> {
                // The null set on nextPageLiveData below comes back here and returns early.
                val customers = (value as Customers?)?.customerList ?: return
                val start = fragment.adapter.items.size
                fragment.adapter.items.addAll(customers)
                fragment.adapter.notifyItemRangeInserted(start, customers.size)
                // A delivered page is consumed, so a recreated view does not append it again.
                fragment.viewModel.nextPageLiveData.value = null
            }
        }
    }
}
