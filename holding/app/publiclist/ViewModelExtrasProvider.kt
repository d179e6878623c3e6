/*
 * Supplies ViewModel creation extras on demand, reading the lazy owner only when invoked.
 */
package app.publiclist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras { override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        // Owners that do not implement HasDefaultViewModelProviderFactory get CreationExtras.Empty
        // instead.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    } }
