/*
 * Returns the ViewModelStore of a lazily resolved owner, creating the owner on first invocation
 * and reading its store again on every call.
 */
package app.publiclist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>, private val index: Int) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return viewModelStore()
    }

    private fun viewModelStore(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
