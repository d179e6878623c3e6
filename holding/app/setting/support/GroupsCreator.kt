/*
 * Supplies a ViewModel factory on demand: it resolves the lazy owner and uses its default factory
 * when the owner offers one, and otherwise falls back to the fragment's own default factory.
 */
package app.setting.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the ViewModel factory for a Fragment.
 * @see Fragment
 */
class GroupsCreator(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value creates the owner on the first call, and later calls reuse that same
        // owner.
        val owner = lazyOwner.value
        
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> 
                owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
