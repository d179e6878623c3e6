/*
 * Supplies a ViewModel factory on demand, reading the lazy owner only when invoked.
 */
package app.publiclist

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider2(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory { override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        // Owners without a default factory fall back to the fragment's own default factory
        // instead.
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    } }
