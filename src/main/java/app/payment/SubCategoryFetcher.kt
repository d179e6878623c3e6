/*
 * Fetches one page of subcategory product groups in the same steps as CategoryFetcher: it builds a
 * request map, collects the repository flow for SUBCATEGORY and posts each result into the view
 * model. Success fills subCategoryLiveData. Error, timeout, loading and handler exceptions write
 * to the same lookup fields used by the category and unit fetchers.
 */
package app.payment

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.SubCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject

class SubCategoryFetcher(
    private val page: Int,
    private val search: String,
    private val viewModel: BaseViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val data = HashMap<String, Any?>().apply {
            put("select", "productGroup")
            put("data", JSONObject().apply {
                // Only type differs from the category request; the select value and the parent
                // entry are the same.
                put("parent", null);put("type", "subcategory")
            })
            put("page", page.toString())
            put("search", search)
        }

        // collectLatest cancels a still-running handler when a newer result arrives, and the call
        // returns only once the flow completes.
        viewModel.baseRepository.request(
            ApiAction.SUBCATEGORY,
            data
        ).collectLatest { result ->
            try {
                when (result.status) {
                    // A null or differently typed value makes this cast throw, and the catch turns
                    // that into a lookupErrorMessage message.
                    EStatus.SUCCESS -> viewModel.subCategoryLiveData.postValue(result.value as SubCategory)
                    EStatus.ERROR -> {
                        viewModel.lookupErrorMessage.postValue(result.value as String);viewModel.lookupSuccess.postValue(
                            false
                        )
                    }

                    // Same handling as ERROR.
                    EStatus.SERVER_TIMEOUT -> {
                        viewModel.lookupErrorMessage.postValue(result.value as String);viewModel.lookupSuccess.postValue(
                            false
                        )
                    }

                    EStatus.LOADING -> viewModel.lookupLoading.postValue(result.value as Boolean)
                }
            } catch (ex: Exception) {
                // ex.message may be null, and unlike the ERROR branch this path leaves
                // lookupSuccess untouched.
                ex.printStackTrace();viewModel.lookupErrorMessage.postValue(ex.message)
            }
        }
    }
}
