/*
 * Maps each status of a delete call onto the list view model: the loading flag, error messages,
 * and on success the position of the deleted row.
 */
package app.publiclist

import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.ui.PublicListViewModel

internal class DeleteStatusHandler(
    private val viewModel: PublicListViewModel,
    private val position: Int
) {
    /**
     * EMPTY_DATA and ERROR expect a String in data and LOADING a Boolean; a mismatch throws and is
     * handled by the catch.
     */
    operator fun invoke(statusData: StatusResult) {
        try {
            val data = statusData.data

            // Statuses not listed here are ignored.
            when (statusData.status) {
                EStatus.SERVER_TIMEOUT -> {
                    // Timeout and error both post the message and clear loading, so a failed
                    // delete ends with the spinner off.
                    viewModel.errorMessage.postValue(data as String)
                    viewModel.isLoading.postValue(false)
                }
                EStatus.SUCCESS -> {
                    // Success posts only the position given at construction and does not clear
                    // loading.
                    viewModel.positionLiveData.postValue(position)
                }
                EStatus.LOADING -> {
                    viewModel.isLoading.postValue(data as Boolean)
                }
                EStatus.ERROR -> {
                    viewModel.errorMessage.postValue(data as String)
                    viewModel.isLoading.postValue(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed cast posts the exception message, which may be null, and leaves loading
            // unchanged.
            viewModel.errorMessage.postValue(e.message)
        }
    }
}
