package app.publiclist

import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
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
            when (value.status) {
                // Errors carry a String message, and loading is switched off after it.
                EStatus.ERROR, EStatus.SERVER_TIMEOUT -> {
                    viewModel.errorMessage.postValue(value.data as String)
                    viewModel.isLoading.postValue(false)
                }
                // Success carries an Invoice; without openDetail the factor manager is cleared
                // first so old entries don't mix into the refill.
                EStatus.SUCCESS -> {
                    val invoice = value.data as Invoice
                    if (openDetail) {
                        viewModel.invoiceLiveData.postValue(invoice)
                    } else {
                        viewModel.factorManager.reset()
                        PublicListViewModel.fillFromInvoice(viewModel, invoice)
                    }
                }
                // Loading carries the loading flag itself as a Boolean.
                EStatus.LOADING -> {
                    viewModel.isLoading.postValue(value.data as Boolean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.errorMessage.postValue(e.message)
        }
    }
}
