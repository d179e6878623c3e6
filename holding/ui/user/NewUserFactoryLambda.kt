/*
 * Chooses the ViewModel factory for a lazily resolved store owner. An owner that offers a default
 * factory supplies it, falling back to the fragment's default factory if that is null; any other
 * owner uses the fragment's default directly.
 */
package ui.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class NewUserFactoryLambda(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {


        val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory

        return when (owner) {

            null -> fragment.defaultViewModelProviderFactory
             else -> (owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory)!!

        }


    }

}
