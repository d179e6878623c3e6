/*
 * Requests one page of product details, filtered by search text and optionally by group. It posts
 * the products either as the first page or as a further page, depending on isMore.
 */
package app.navigation

import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Products
import com.cyvetro.p3integrator.ui.poduct.ProductsViewModel
import kotlinx.coroutines.flow.collectLatest
import app.api.ApiAction

suspend fun loadProductDetailsCoroutine(
    page: Int,
    search: String,
    viewModel: ProductsViewModel,
    group: Int?,
    isMore: Boolean
) {
    // The map mixes value types: page is sent as a string, while group stays an Int.
    val body = HashMap<String, Any>()

    body["select"] = "productService"
    body["page"] = page.toString()
    body["search"] = search
    // The !! throws NullPointerException when factorManager.type is unset, before any request is
    // made.
    body["formType"] = viewModel.factorManager.type!!
    // A null group leaves the key out, e.g. group = 5 adds group=5, while null sends only select,
    // page, search and formType.
    if (group != null) body["group"] = group

    viewModel.baseRepository.request(ApiAction.GET_DETAILS, body)
        .collectLatest { result ->
            when (result.status) {
                EStatus.LOADING -> {
                    // The data must be a Boolean for the loading status, or the cast throws inside
                    // the collector.
                    val loading = result.data as Boolean
                    viewModel.isLoading.postValue(loading)
                }

                EStatus.SUCCESS -> {
                    val products = result.data as Products
                    // isMore sends further pages to nextPageLiveData, so this call leaves products
                    // unchanged.
                    if (isMore)
                        viewModel.nextPageLiveData.postValue(products)
                    else
                        viewModel.products.postValue(products)
                }

                // Timeout and error only clear the loading flag, so the products LiveData keeps
                // its previous value.
                EStatus.SERVER_TIMEOUT -> viewModel.isLoading.postValue(false)
                EStatus.ERROR -> viewModel.isLoading.postValue(false)

                else -> kotlin.Unit
            }
        }
}
