/*
 * Requests one page of top-level product-group categories through the view model's repository and
 * turns each emitted result into LiveData updates. The request map is built first, then the
 * repository flow is collected. Success posts the Category, error or timeout posts a message and a
 * false success flag, and LOADING drives lookupLoading.
 */
package app.payment

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject

class CategoryFetcher(
    private val page: Int,
    private val search: String,
    private val viewModel: BaseViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Page is sent as a string, so page 3 becomes "3"; search passes through unchanged.
        val data = HashMap<String, Any?>().apply {
            put("select", "productGroup")
            put("data", JSONObject().apply {
                put("parent", null);put("type", "category")
            })
            put("page", page.toString())
            put("search", search)
        }

        // Only exceptions thrown inside the handler reach the catch; an error thrown by the flow
        // itself propagates out of invoke.
        viewModel.baseRepository.request(
            ApiAction.CATEGORY,
            data,
        ).collectLatest { result ->
            try {
                when (result.status) {
                    EStatus.SUCCESS -> viewModel.categoryLiveData.postValue(result.value as Category)
                    // Statuses 1 and 2 are handled alike: message to lookupErrorMessage, then false to
                    // lookupSuccess.
                    EStatus.ERROR -> {
                        viewModel.lookupErrorMessage.postValue(result.value as String);viewModel.lookupSuccess.postValue(
                            false
                        )
                    }

                    EStatus.SERVER_TIMEOUT -> {
                        viewModel.lookupErrorMessage.postValue(result.value as String);viewModel.lookupSuccess.postValue(
                            false
                        )
                    }

                    EStatus.LOADING -> viewModel.lookupLoading.postValue(result.value as Boolean)
                }
            } catch (ex: Exception) {
                // A failed cast lands here; ex.message may be null, and lookupSuccess is not
                // posted on this path.
                ex.printStackTrace();viewModel.lookupErrorMessage.postValue(ex.message)
            }
        }
    }


}
