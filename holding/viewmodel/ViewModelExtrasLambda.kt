package viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {


   override fun invoke(): CreationExtras {


       // Owners without a default factory supply no extras, so creation gets the empty extras set.
       val factory: HasDefaultViewModelProviderFactory? = viewModelLazy.value as? HasDefaultViewModelProviderFactory

       return when (factory) {

           null -> CreationExtras.Empty

           else -> factory.defaultViewModelCreationExtras
       }

   }

}
