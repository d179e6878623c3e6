/*
 * Supplies the CreationExtras for a view model lookup. Each call resolves the lazy owner and
 * returns the owner's default extras when it provides them, otherwise CreationExtras.Empty.
 */
package app.selterio

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<Any> {

    override fun invoke(): Any {
        // Reading value forces the lazy owner on the first call.
        val owner = ownerLazy.value
        val hasDefaultViewModelProviderFactory = if (owner is HasDefaultViewModelProviderFactory) owner else null
        return if (hasDefaultViewModelProviderFactory != null) {
            hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
