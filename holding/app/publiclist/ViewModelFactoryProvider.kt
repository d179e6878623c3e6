/*
 * Chooses the ViewModelProvider.Factory on demand: the lazily resolved owner's default factory
 * when it implements HasDefaultViewModelProviderFactory, otherwise the fragment's own default
 * factory. Reading the lazy inside invoke defers owner creation until a factory is needed.
 */
package app.publiclist

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
