/*
 * Fetches top-level product groups and posts the body of a successful response to productGroups.
 */
package app.navigation

import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.ProductGroups
import com.cyvetro.p3integrator.ui.poduct.ProductsViewModel
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject
import retrofit2.Response
import app.api.ApiAction

suspend fun loadProductGroupsCoroutine(viewModel: ProductsViewModel) {
    val body = HashMap<String, String>()

    // The filter travels as a JSON string under "data" next to select=productGroup, asking for
    // groups whose parent is 0.
    val jsonObject = JSONObject()
    jsonObject.put("parent", 0)
    jsonObject.put("type", "group")
    body["data"] = jsonObject.toString()
    body["select"] = "productGroup"

    viewModel.baseRepository.request(ApiAction.GET_PRODUCTS_GROUPS, body)
        .collectLatest { result ->
            when (result.status) {
                EStatus.SUCCESS -> {
                    // The generic cast is unchecked, and the body is posted only when the raw HTTP
                    // response has a 2xx code.
                    val response = result.data as Response<ProductGroups>
                    if (response.raw().isSuccessful) {
                        viewModel.productGroups.postValue(response.body())
                    }
                }

                // LOADING falls into the else branch, so this function never sets isLoading to
                // true, only back to false.
                EStatus.SERVER_TIMEOUT -> viewModel.isLoading.postValue(false)
                EStatus.ERROR -> viewModel.isLoading.postValue(false)

                else -> kotlin.Unit
            }
        }
}
