package app.setting.support

import com.cyvetro.p3integrator.models.Banks
import com.cyvetro.p3integrator.ui.setting.SettingFragment

/**
 * Handler for both callbacks: the loading state and a successful data load.
 * Depending on kind:
 * - 0: drives the loading indicator
 * - otherwise: takes the received list of banks and updates the UI
 * @see SettingFragment
 */
class SettingCallback(
    private val fragment: SettingFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    
    override fun invoke(value: Any?) {
        // Kind 0 expects a Boolean loading flag. Any other kind expects Banks. A null value throws
        // on the non-null assertion.
        when (kind) {
            0 -> {
                // Loading indicator
                val isLoading = value as Boolean?
                fragment.loadingDialog?.setLoading(isLoading!!)
            }
            else -> {
                // Received list of banks
                val banks = value as Banks?
                fragment.banks = banks!!
                // Redraws only after banks is replaced, so items use the new list.
                fragment.populateItems()
            }
        }
    }
}
