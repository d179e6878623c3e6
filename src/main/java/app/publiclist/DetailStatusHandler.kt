/*
 * Turns each status of a detail request into view-model posts: the result on success, a message
 * with loading off on failure, and the loading flag itself.
 */
package app.publiclist

import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.ui.PublicListViewModel

internal class DetailStatusHandler(
    private val viewModel: PublicListViewModel
) {

    /**
     * A cast failure, such as a non-String error value, lands in the catch. The catch posts the
     * message but leaves isLoading as it was.
     */
    suspend operator fun invoke(result: StatusResult) {
        try {
            when (result.status) {
                EStatus.SUCCESS -> {
                    // The payload is posted as is, null included, and isLoading is not touched.
                    viewModel.detailResult.postValue(result.value)
                }
                EStatus.ERROR, EStatus.SERVER_TIMEOUT -> {
                    // A non-String message throws at this cast, before isLoading is cleared.
                    viewModel.errorMessage.postValue(result.value as String)
                    viewModel.isLoading.postValue(false)
                }
                EStatus.LOADING -> {
                    // For LOADING, the value must be a Boolean, and it goes to isLoading.
                    viewModel.isLoading.postValue(result.value as Boolean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.errorMessage.postValue(e.message)
        }

    }
}
