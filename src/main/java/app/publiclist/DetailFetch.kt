/*
 * Loads one item's detail by id for the list screen and hands every status to a
 * DetailStatusHandler, which posts results and errors to the view model.
 */
package app.publiclist

import app.api.ApiAction
import com.cyvetro.p3integrator.ui.PublicListViewModel
import kotlinx.coroutines.flow.collectLatest

internal class DetailFetch(
    private val viewModel: PublicListViewModel,
    private val action: ApiAction,
    private val id: String
) {

    /**
     * Returns only once the request flow completes.
     */
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished handler when a newer status arrives. Each status
        // gets a fresh handler.
        viewModel.baseRepository.request(action, id).collectLatest {
            DetailStatusHandler(viewModel).invoke(it)
        }
    }
}
