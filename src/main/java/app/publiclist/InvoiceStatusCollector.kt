package app.publiclist

import app.factor.StatusResult
import com.cyvetro.p3integrator.models.invoice.Invoice
import com.cyvetro.p3integrator.ui.PublicListViewModel
import kotlinx.coroutines.flow.FlowCollector

class InvoiceStatusCollector(
    private val viewModel: PublicListViewModel,
    private val openDetail: Boolean
) : FlowCollector<StatusResult> {
    /**
     * Any failure here, including a payload of the wrong type for its status, is caught and its
     * message posted instead of crashing the collector.
     */
    override suspend fun emit(value: StatusResult) {
        try {
            // Branches follow the declaration order of EStatus
            when (value.status.ordinal) {
                // Ordinals 1 and 2 carry a String message, and loading is switched off after it.
                1, 2 -> {
                    viewModel.errorMessage.postValue(value.data as String)
                    viewModel.isLoading.postValue(false)
                }
                // Ordinal 0 carries an Invoice; without openDetail the factor manager is cleared
                // first so old entries don't mix into the refill.
                0 -> {
                    val invoice = value.data as Invoice
                    if (openDetail) {
                        viewModel.invoiceLiveData.postValue(invoice)
                    } else {
                        viewModel.factorManager.reset()
                        PublicListViewModel.fillFromInvoice(viewModel, invoice)
                    }
                }
                // Ordinal 3 carries the loading flag itself as a Boolean.
                3 -> {
                    viewModel.isLoading.postValue(value.data as Boolean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.errorMessage.postValue(e.message)
        }
    }
}
