/*
 * Sends a FactorDTO to the INVOICE action and routes each status emitted by the repository flow to
 * the view model: the registered invoice, an error message or the loading flag.
 */
package app.factor.callbacks

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.FactorDTO
import com.cyvetro.p3integrator.models.InvoiceRegistered
import com.cyvetro.p3integrator.ui.factor.FactorViewModel

suspend fun submitInvoice(factor: FactorDTO, viewModel: FactorViewModel)
{
  viewModel.baseRepository.request(
      ApiAction.INVOICE,
      factor).collect {
      try
      {
          // SUCCESS carries the result, ERROR and SERVER_TIMEOUT an error message, LOADING a flag
          when (it.status) {
              // A result that is not InvoiceRegistered throws ClassCastException, which the catch
              // below posts as an error message.
              EStatus.SUCCESS ->
                  viewModel
                      .factorLiveData
                      .postValue(it.result as InvoiceRegistered)

              // Loading is cleared here but not on SUCCESS, so a success only clears it if a
              // LOADING false is also emitted.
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
        e.printStackTrace()
        viewModel.errorMessage.postValue(e.message)
      }
  }
}
