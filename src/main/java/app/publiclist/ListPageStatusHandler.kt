/*
 * Turns each status that a list request emits into view model updates. On success the value is
 * handed to ListResultLoader on the Default dispatcher; on error or timeout a message is posted
 * and loading stops. LOADING only posts its flag.
 */
package app.publiclist

import androidx.lifecycle.viewModelScope
import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.ui.PublicListViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class ListPageStatusHandler(
    private val viewModel: PublicListViewModel,
    private val refresh: Boolean
) {

    /**
     * A null SUCCESS value throws inside the try. It therefore ends as an error message with
     * loading switched off.
     */
    suspend operator fun invoke(result: StatusResult) {
        try {
            when (result.status) {
                EStatus.SUCCESS -> {
                    val value = result.value!!
                    // This is launched as a separate coroutine in the view model's scope, so this
                    // call returns without waiting for the list loader.
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        // Any failure inside the loader happens outside this try, because the
                        // launched block runs after invoke has already returned.
                        ListResultLoader(refresh, viewModel, value, null).invokeSuspend(Unit)
                    }
                }
                EStatus.ERROR, EStatus.SERVER_TIMEOUT -> {
                    // A value that is not a String throws here, and the catch then posts the
                    // exception's message instead.
                    viewModel.errorMessage.postValue(result.value as String)
                    viewModel.isLoading.postValue(false)
                }
                EStatus.LOADING -> {
                    // LOADING carries the loading flag and needs a Boolean value.
                    viewModel.isLoading.postValue(result.value as Boolean)
                }
            }
        } catch (e: Exception) {
            // A bad cast and a missing success value both end here: the message is posted and
            // loading is cleared, so a failed status does not leave the spinner on.
            e.printStackTrace()
            viewModel.errorMessage.postValue(e.message)
            viewModel.isLoading.postValue(false)
        }
    }
}
