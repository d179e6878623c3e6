package app.factor.callbacks

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Remain
import com.cyvetro.p3integrator.ui.factor.FactorViewModel

suspend fun fetchRemainRequest(viewModel: FactorViewModel)
{
  val parameters = HashMap<String, String>()
  parameters["select"] = "accountRemain"
  // A null customer yields the text "null" as the id, and the request is still sent.
  parameters["id"] =
      viewModel.factorManager.customer?.id.toString()

  viewModel.baseRepository.request(
      ApiAction.CUSTOMER_REMAIN,
      parameters).collect {
    try
    {
      // SUCCESS carries the result, ERROR and SERVER_TIMEOUT an error message, LOADING a flag
      when (it.status)
      {
        EStatus.SUCCESS ->
        {
          try
          {
            val remain = it.result as Remain
            // Both levels are force-unwrapped, so a null at either level, or a result that is not
            // Remain, throws; the catch below reports it through errorMessage.
            remain.remain!!.let { rem ->
              viewModel.remainLiveData.postValue(rem.remain!!)
            }
          }
          catch (e: Exception)
          {
            viewModel.errorMessage.postValue(e.message)
            e.printStackTrace()
          }
        }
        // Errors clear the loading flag; the success branch leaves it unchanged.
        EStatus.ERROR,
        EStatus.SERVER_TIMEOUT ->
        {
          viewModel.errorMessage.postValue(it.result as String)
          viewModel.isLoading.postValue(false)
        }
        EStatus.LOADING ->
          viewModel.isLoading.postValue(it.result as Boolean)
      }
    }
    catch (e: Exception)
    {
      e.printStackTrace()
      viewModel.errorMessage.postValue(e.message)
    }
  }

}
