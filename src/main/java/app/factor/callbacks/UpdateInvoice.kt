package app.factor.callbacks

import app.api.ApiAction
import com.cyvetro.p3integrator.models.FactorDTO
import com.cyvetro.p3integrator.models.InvoiceRegistered
import com.cyvetro.p3integrator.ui.factor.FactorViewModel

suspend fun updateInvoice(factor: FactorDTO, viewModel: FactorViewModel)
{
    // The uid travels beside the whole DTO. Reply handling matches submitInvoice; only the action
    // and parameters differ.
    val bp = Pair(factor.uid, factor)
    viewModel.baseRepository.request(
        ApiAction.INVOICE_UPDATE,
        bp).collect {
        try
        {
            // status ordinal 0 carries the result, 1 and 2 an error message, 3 a Boolean flag
            when (it.status.ordinal) {
                0 ->
                    viewModel
                        .factorLiveData
                        .postValue(it.result as InvoiceRegistered)

                1,
                2 -> {
                    viewModel
                        .errorMessage
                        .postValue(it.result as String)

                    viewModel
                        .isLoading
                        .postValue(false)

                }

                3 ->
                    viewModel
                        .isLoading
                        .postValue(it.result as Boolean)
            }
        }
        catch (e: Exception)
        {
            // A failed cast, such as a non-Boolean loading result, is reported here as an error
            // message.
            e.printStackTrace()
            viewModel.errorMessage.postValue(e.message)
        }
    }
}
