package app.payment

import app.api.ApiAction
import com.cyvetro.p3integrator.models.FactorDTO
import com.cyvetro.p3integrator.models.InvoiceRegistered
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class InvoiceSubmitter(
    private val viewModel: BaseViewModel,
    private val factor: FactorDTO
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        // The DTO itself is the request payload, not a key map.
        viewModel.baseRepository.request(
            ApiAction.INVOICE,
            factor
        ).collectLatest { result ->
            try {

                // Branches follow the declaration order of EStatus
                when (result.status.ordinal) {
                    0 -> viewModel.liveDataN.postValue(result.value as InvoiceRegistered)
                    // Failures post no message here, only false to isLoading.
                    1 -> viewModel.isLoading.postValue(false)
                    2 -> viewModel.isLoading.postValue(false)
                    // Status 3 carries the loading flag.
                    3 -> viewModel.isLoading.postValue(result.value as Boolean)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                viewModel.errorMessage.postValue(ex.message)
            }
        }
    }
}
