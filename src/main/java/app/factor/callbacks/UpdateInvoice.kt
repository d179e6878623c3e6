/*
 * Sends an edited FactorDTO to the INVOICE_UPDATE action along with its uid, and routes each
 * emitted status exactly as invoice submission does: registered invoice, error message or loading
 * flag.
 */
package app.factor.callbacks

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.FactorDTO
import com.cyvetro.p3integrator.models.InvoiceRegistered
import com.cyvetro.p3integrator.ui.factor.FactorViewModel

suspend fun updateInvoice(factor: FactorDTO, viewModel: FactorViewModel)
{
    // The body is a Pair of the invoice's uid and the whole DTO, so request gets the key alongside
    // the payload.
    val body = Pair(factor.uid, factor)
    viewModel.baseRepository.request(
        ApiAction.INVOICE_UPDATE,
        body).collect {
        try
        {
            // SUCCESS carries the result, ERROR and SERVER_TIMEOUT an error message, LOADING a flag
            when (it.status) {
                EStatus.SUCCESS ->
                    viewModel
                        .factorLiveData
                        .postValue(it.result as InvoiceRegistered)

                EStatus.ERROR,
                EStatus.SERVER_TIMEOUT -> {
                    viewModel
                        .errorMessage
                        .postValue(it.result as String)

                    viewModel
                        .isLoading
                        .postValue(false)

                }

                EStatus.LOADING ->
                    viewModel
                        .isLoading
                        .postValue(it.result as Boolean)
            }
        }
        catch (e: Exception)
        {
            // The catch sits inside collect, so a bad cast on one emission posts its message and
            // later emissions are still handled.
            e.printStackTrace()
            viewModel.errorMessage.postValue(e.message)
        }
    }
}
