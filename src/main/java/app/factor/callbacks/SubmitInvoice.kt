package app.factor.callbacks

import app.api.ApiAction
import com.cyvetro.p3integrator.models.FactorDTO
import com.cyvetro.p3integrator.models.InvoiceRegistered
import com.cyvetro.p3integrator.ui.factor.FactorViewModel

suspend fun submitInvoice(factor: FactorDTO, viewModel: FactorViewModel)
{
  // Each emission is handled in turn; postValue lets the updates come from any thread.
  viewModel.baseRepository.request(
      ApiAction.INVOICE,
      factor).collect {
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
        // A failed cast, such as a non-String error result, ends up here and is reported by its
        // message.
        e.printStackTrace()
        viewModel.errorMessage.postValue(e.message)
      }
  }
}
