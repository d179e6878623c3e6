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
    viewModel.baseRepository.call(
        apiAction = ApiAction.INVOICE_UPDATE,
        parameters = bp).collect {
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
                        .errorLiveData
                        .postValue(it.result as String)

                    viewModel
                        .loadingLiveData
                        .postValue(false)

                }

                3 ->
                    viewModel
                        .loadingLiveData
                        .postValue(it.result as Boolean)
            }
        }
        catch (e: Exception)
        {
            // A failed cast, such as a non-Boolean loading result, is reported here as an error
            // message.
            e.printStackTrace()
            viewModel.errorLiveData.postValue(e.message)
        }
    }
}
