/*
 * Keeps AnbarFragment's warehouse screen in step with its view model through one callback class.
 * The kind chosen at construction decides whether a value refills the adapter's list, toggles the
 * refresh spinner, or shows as a long toast when it is not null.
 */
package anbarlist

import android.widget.Toast
import com.cyvetro.p3integrator.models.Anbar
import com.cyvetro.p3integrator.ui.anbar.AnbarFragment

/** The warehouse list's observers: 0 the page of warehouses, 1 loading, 2 a message. */
class AnbarLiveDataCallback(private val fragment: AnbarFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The list is cleared first, so a null page or a page with null data leaves it
                // empty.
                fragment.adapter.items.clear()
                (value as Anbar?)?.data?.let { fragment.adapter.items.addAll(it) }
                fragment.adapter.notifyDataSetChanged()
            }
            // Only a Boolean true shows the spinner, and a null binding skips this step.
            1 -> fragment.binding?.refresh?.isRefreshing = value == true
            else -> if (value != null) Toast.makeText(fragment.requireContext(), value.toString(), Toast.LENGTH_LONG).show()
        }
    }
}
