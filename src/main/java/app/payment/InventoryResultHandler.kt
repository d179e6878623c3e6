/*
 * Turns each StatusResult from an inventory request into view model updates. ERROR and
 * SERVER_TIMEOUT post the message and set success to false; SUCCESS posts the Anbar to anbar;
 * LOADING posts the loading flag; any other status is ignored. Failed casts are caught, printed,
 * and posted as the error message.
 */
package app.payment

import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Anbar

class InventoryResultHandler(private val viewModel: BaseViewModel) : kotlinx.coroutines.flow.FlowCollector<StatusResult>{
    override suspend fun emit(value: StatusResult) {
        try {
            val data = value.data
            // ERROR and SERVER_TIMEOUT are handled the same way: message posted and success set to
            // false.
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
                    // A null payload makes the !! throw NullPointerException, so the catch below
                    // posts that exception's message instead of any data.
                    val items = data!! as Anbar
                    viewModel.anbar.postValue(items)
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
