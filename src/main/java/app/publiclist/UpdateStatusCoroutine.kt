package app.publiclist

import app.api.ApiAction
import com.cyvetro.p3integrator.ui.PublicListViewModel
import kotlinx.coroutines.flow.collectLatest

internal class UpdateStatusCoroutine(
    private val viewModel: PublicListViewModel,
    private val action: ApiAction,
    private val invoiceId: String
) {

    suspend operator fun invoke() {
        // collectLatest cancels an unfinished handler when a newer status arrives. Each status
        // gets a fresh reporter.
        viewModel.baseRepository.request(action, invoiceId).collectLatest {
            ReportStatusCoroutine(viewModel).invoke(it)
        }
    }
}
