/*
 * Deletes one list item on the server by id and passes every status of the call to a
 * DeleteStatusHandler bound to the item's list position.
 */
package app.publiclist

import app.api.ApiAction
import com.cyvetro.p3integrator.ui.PublicListViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun PublicListViewModel.deleteItem(action: ApiAction, id: String, position: Int) {
    // collectLatest cancels any block still running for an older emission once a newer one
    // arrives.
    baseRepository.request(action, id)
        .collectLatest {
            // A new handler is made for each status; it keeps no state between calls.
            DeleteStatusHandler(this, position)(it)
        }
}
