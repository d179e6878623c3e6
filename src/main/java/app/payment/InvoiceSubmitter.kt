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
                    // Failures post no message here, only false to liveDataA.
                    1 -> viewModel.liveDataA.postValue(false)
                    2 -> viewModel.liveDataA.postValue(false)
                    // Unlike the fetchers, status 3 updates liveDataA rather than liveDataC.
                    3 -> viewModel.liveDataA.postValue(result.value as Boolean)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                viewModel.liveDataB.postValue(ex.message)
            }
        }
    }
}
