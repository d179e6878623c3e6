/*
 * Supplies CreationExtras for creating a ViewModel from the lazily resolved owner, giving its
 * default extras when it has a default factory and the empty extras otherwise.
 */
package app.setting.support

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides the CreationExtras of a ViewModelStoreOwner.
 */
class ViewModelExtrasProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    
    override fun invoke(): CreationExtras {
        val owner = lazyOwner.value
        
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> 
                owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
