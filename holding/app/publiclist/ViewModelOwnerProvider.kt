/*
 * Calls a wrapped provider on demand; for index 0 through 16 the result must be a
 * ViewModelStoreOwner, while other indexes return the raw result.
 */
package app.publiclist

import androidx.lifecycle.ViewModelStoreOwner
import javax.net.ssl.SSLPeerUnverifiedException

class ViewModelOwnerProvider(private val provider: () -> Any?, private val index: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> requireViewModelOwner()
            // Falls back to an empty list when the peer cannot be verified
            else -> try {
                provider()
            } catch (exception: SSLPeerUnverifiedException) {
                emptyList<Any>()
            }
        }
    }

    private fun requireViewModelOwner(): ViewModelStoreOwner {
        // A null or non-owner result makes this cast throw to the caller.
        return provider() as ViewModelStoreOwner
    }
}
