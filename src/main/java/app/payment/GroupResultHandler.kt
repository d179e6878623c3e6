/*
 * Turns each StatusResult from a group request into view model updates. ERROR and SERVER_TIMEOUT
 * post the message and set success to false; SUCCESS posts the Groups; LOADING posts the loading
 * flag; any other status does nothing. A payload of the wrong type, or null, throws inside the
 * try. The catch then posts that exception's message as the error and leaves success unchanged.
 */
package app.payment

import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Groups

class GroupResultHandler(private val viewModel: BaseViewModel): kotlinx.coroutines.flow.FlowCollector<StatusResult> {
    override suspend fun emit(value: StatusResult) {
        try {
            val data = value.data
            // ERROR and SERVER_TIMEOUT both post the message and set success to false.
            when (value.status) {
                EStatus.ERROR -> {
                    val msg = data as String
                    viewModel.errorMessage.postValue(msg)
                    viewModel.success.postValue(false)
                }
                EStatus.SERVER_TIMEOUT -> {
                    val msg = data as String
                    viewModel.errorMessage.postValue(msg)
                    viewModel.success.postValue(false)
                }
                EStatus.SUCCESS -> {
                    val items = data as Groups
                    viewModel.groups.postValue(items)
                }
                EStatus.LOADING -> {
                    val loading = data as Boolean
                    viewModel.isLoading.postValue(loading)
                }
                else -> {}
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            viewModel.errorMessage.postValue(ex.message)
        }
    }

}
