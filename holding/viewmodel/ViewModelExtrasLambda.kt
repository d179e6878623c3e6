/*
 * Resolves the lazy store owner and returns its default creation extras when it offers a default
 * factory. Any other kind of owner gets CreationExtras.Empty.
 */
package viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {


   override fun invoke(): CreationExtras {


       val owner: HasDefaultViewModelProviderFactory? = ownerLazy.value as? HasDefaultViewModelProviderFactory

       return when (owner) {

           null -> CreationExtras.Empty

           else -> owner.defaultViewModelCreationExtras
       }

   }

}
