package app.factor.callbacks

import app.api.ApiAction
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
      // status ordinal 0 carries the result, 1 and 2 an error message, 3 a Boolean flag
      when (it.status.ordinal)
      {
        0 ->
        {
          try
          {
            val remain = it.result as Remain
            // Both levels are force-unwrapped, so a null at either level, or a result that is not
            // Remain, throws; the catch below reports it through errorMessage.
            remain.remain!!.let { rem ->
              viewModel.statusLiveData.postValue(rem.remain!!)
            }
          }
          catch (e: Exception)
          {
            viewModel.errorMessage.postValue(e.message)
            e.printStackTrace()
          }
        }
        // Errors clear the loading flag; the success branch leaves it unchanged.
        1,
        2 ->
        {
          viewModel.errorMessage.postValue(it.result as String)
          viewModel.isLoading.postValue(false)
        }
        3 ->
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
