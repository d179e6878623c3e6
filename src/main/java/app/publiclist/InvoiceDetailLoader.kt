/*
 * Requests one invoice's detail from the repository and routes each emitted status to a new
 * InvoiceStatusCollector.
 */
package app.publiclist

import app.api.ApiAction
import com.cyvetro.p3integrator.ui.PublicListViewModel
import kotlinx.coroutines.flow.collectLatest

class InvoiceDetailLoader(
    private val viewModel: PublicListViewModel,
    private val invoiceId: String,
    private val openDetail: Boolean
) {
    suspend fun load() {
        // The request yields a flow of statuses, and collectLatest cancels an unfinished handler
        // when a newer status arrives.
        viewModel.baseRepository.request(
            ApiAction.INVOICE_DETAIL,
            invoiceId
        ).collectLatest { InvoiceStatusCollector(viewModel, openDetail).emit(it) }
    }
}
