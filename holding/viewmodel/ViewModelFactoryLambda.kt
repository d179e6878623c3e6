/*
 * Chooses a ViewModel factory, preferring the lazily resolved owner's default factory when the
 * owner offers one. Owners without one, or a null factory from the owner, fall back to the
 * fragment's default.
 */
package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(private val fragment: Fragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {



        val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory

        return when (owner) {

            null -> fragment.defaultViewModelProviderFactory

            else -> owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory

        }

    }

}
