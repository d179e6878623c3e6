package app.publiclist

import app.api.ApiAction
import com.cyvetro.p3integrator.ui.PublicListViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun PublicListViewModel.loadItems(action: ApiAction, method: String, pageIndex: Int) {
    // collectLatest cancels any block still running for an older emission once a newer one
    // arrives.
    baseRepository.request(action, method)
        .collectLatest {
            PublicListStatusHandler(this, pageIndex)(it)
        }
}
