/*
 * Sends a new product body through the repository and relays each emitted status to the view
 * model's LiveData fields.
 */
package app.navigation

import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.ui.poduct.NewProductViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.collectLatest
import okhttp3.ResponseBody
import app.api.ApiAction

suspend fun addProductCoroutine(viewModel: NewProductViewModel, body: JsonObject) {
    viewModel.baseRepository.request(ApiAction.ADD_PRODUCT, body)
        .collectLatest { result ->
            try {
                // Timeout and error only lower the loading flag; no message is posted for them.
                when (result.status) {
                    // postValue lets these updates come from a background coroutine; the result
                    // data must be a Boolean here and a ResponseBody on success.
                    EStatus.LOADING -> viewModel.isLoading.postValue(result.data as Boolean)
                    EStatus.SUCCESS -> viewModel.saveResult.postValue(result.data as ResponseBody)
                    EStatus.SERVER_TIMEOUT -> viewModel.isLoading.postValue(false)
                    EStatus.ERROR -> viewModel.isLoading.postValue(false)
                    else -> Unit
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed cast of result.data lands here, and its message goes to errorMessage
                // instead of ending the collection.
                viewModel.errorMessage.postValue(e.message)
            }
        }
}
