/*
 * Sends a prepared FactorDTO to the INVOICE action through the view model's repository and
 * reflects each emitted result in the view model. Success posts the registered invoice, while
 * loading, error and timeout only change isLoading. invoke suspends until the flow completes.
 */
package app.payment

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.FactorDTO
import com.cyvetro.p3integrator.models.InvoiceRegistered
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class InvoiceSubmitter(
    private val viewModel: BaseViewModel,
    private val factor: FactorDTO
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        // The factor object is passed as the request body as is, with no map wrapped around it.
        viewModel.baseRepository.request(
            ApiAction.INVOICE,
            factor
        ).collectLatest { result ->
            try {

                when (result.status) {
                    EStatus.SUCCESS -> viewModel.invoiceRegisteredLiveData.postValue(result.value as InvoiceRegistered)
                    // Failures post no message here, only false to isLoading.
                    EStatus.ERROR -> viewModel.isLoading.postValue(false)
                    EStatus.SERVER_TIMEOUT -> viewModel.isLoading.postValue(false)
                    // LOADING carries the loading flag.
                    EStatus.LOADING -> viewModel.isLoading.postValue(result.value as Boolean)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Only exceptions thrown inside the handler, such as a failed cast, reach
                // errorMessage, and ex.message may be null.
                viewModel.errorMessage.postValue(ex.message)
            }
        }
    }
}
