/*
 * Picks a view model factory on each call, preferring the lazily resolved owner's default factory
 * and falling back to the fragment's own.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLookup(
    private val fragment: Fragment,
    private val ownerRef: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerRef.value
        // The owner is only resolved here, so the lazy reference is not touched until a factory is
        // first needed.
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
