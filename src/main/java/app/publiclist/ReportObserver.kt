/*
 * Routes one LiveData payload to the report screen, and kind chooses the handling: 0 sets the
 * refresh spinner, 1 shows an error toast, and any other value replaces the adapter's items.
 */
package app.publiclist

import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ReportObserver(private val kind: Int, private val fragment: ReportFragment) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
    when (kind) {
        0 -> { // Boolean
            (fragment.binding!!.refresh as SwipeRefreshLayout).isRefreshing = payload as Boolean
        }
        1 -> { // message
            val text = payload as String?
            if (!text.isNullOrEmpty()) {
                Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
                // Clearing the message after showing it stops the same toast from appearing again
                // when an observer is attached later.
                fragment.viewModel.errorMessage.value = null
            }
        }
        else -> { // List<ReportOption>
            val items = payload as List<app.item.ReportItem>
            if (items.isNotEmpty()) {
                fragment.adapter.items.clear()
                fragment.adapter.items.addAll(items)
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }
    }
}
