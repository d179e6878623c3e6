/*
 * Picks a ViewModel factory on invoke: the default factory of the lazily resolved owner when it
 * offers one, otherwise the fragment's own default factory.
 */
package app.factor.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it }
        // Reached when the owner does not implement HasDefaultViewModelProviderFactory; the lazy
        // owner has still been resolved by then.
        return fragment.defaultViewModelProviderFactory
    }
}
