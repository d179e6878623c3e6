/*
 * Requests one page of units through the view model's repository and posts each result into the
 * view model. Success posts the units, error or timeout posts a message and a false lookupSuccess,
 * and LOADING values go to lookupLoading. These lookup fields are the same ones the category and
 * subcategory fetchers write.
 */
package app.payment

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Units
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class UnitsFetcher(
    private val page: Int,
    private val search: String,
    private val viewModel: BaseViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Unlike the product-group requests, this map has no nested data object, only select, page
        // and search.
        val data = HashMap<String, Any?>().apply {
            put("select", "unit")
            put("page", page.toString())
            put("search", search)
        }



        viewModel.baseRepository.request(
            ApiAction.UNITS,
            data
        ).collectLatest { result ->
            try {
                when (result.status) {
                    // The !! throws on a null value before the cast is tried, and the catch turns
                    // that into a lookupErrorMessage message.
                    EStatus.SUCCESS -> viewModel.unitsLiveData.postValue(result.value!! as Units)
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

                    // LOADING values go to lookupLoading.
                    EStatus.LOADING -> viewModel.lookupLoading.postValue(result.value as Boolean)
                }
            } catch (ex: Exception) {
                ex.printStackTrace();viewModel.lookupErrorMessage.postValue(ex.message)
            }
        }
    }
}
