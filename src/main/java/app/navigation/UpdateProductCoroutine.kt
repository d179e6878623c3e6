/*
 * Sends an edited product to the server and turns each status of the call into view-model updates:
 * the loading state, the saved result, or an error message.
 */
package app.navigation

import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.ui.poduct.NewProductViewModel
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.collectLatest
import app.api.ApiAction

/** Saves an edited product: PUT v1/products/{id}; the id and body travel together as a Pair. */
class UpdateProductCoroutine(private val id: Int, private val body: JsonObject, private val viewModel: NewProductViewModel) {
    suspend fun invoke() {
        // The id and body go as one Pair because the request takes a single body, and the
        // UPDATE_PRODUCT case of ApiRequestLambda splits it apart again.
        viewModel.baseRepository.request(ApiAction.UPDATE_PRODUCT, Pair(id, body))
            .collectLatest { result ->
                try {
                    when (result.status) {
                        EStatus.LOADING -> viewModel.isLoading.postValue(result.data as Boolean)
                        EStatus.SUCCESS -> viewModel.saveResult.postValue(result.data)
                        // Timeouts and errors only clear loading; their message is not posted
                        // here.
                        EStatus.SERVER_TIMEOUT -> viewModel.isLoading.postValue(false)
                        EStatus.ERROR -> viewModel.isLoading.postValue(false)
                        else -> Unit
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A payload of the wrong type, such as a non-Boolean with LOADING, ends up
                    // here.
                    viewModel.errorMessage.postValue(e.message)
                }
            }
    }
}
