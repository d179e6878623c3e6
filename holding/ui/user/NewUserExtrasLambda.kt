/*
 * Supplies ViewModel creation extras from a lazily resolved store owner. It uses the owner's
 * default extras when the owner offers a default factory, and empty extras otherwise.
 */
package ui.user

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class NewUserExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {


   override fun invoke(): CreationExtras {


       val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory

        return when (owner) {


                null -> CreationExtras.Empty

                else -> owner.defaultViewModelCreationExtras
            }

        }

}
