/*
 * Picks the view model factory when invoked, using the owner's default factory if it has one,
 * otherwise the fragment's.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLookupAlt(
    private val fragment: Fragment,
    private val ownerRef: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerRef.value
        // The safe cast yields null for owners without a default factory, so the fragment's
        // factory is used in that case.
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
