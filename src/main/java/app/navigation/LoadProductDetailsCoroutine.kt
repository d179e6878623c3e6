package app.navigation

import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Products
import com.cyvetro.p3integrator.ui.poduct.ProductsViewModel
import kotlinx.coroutines.flow.collectLatest
import app.api.ApiAction

suspend fun loadProductDetailsCoroutine(
    p: Int,
    search: String,
    viewModel: ProductsViewModel,
    group: Int?,
    isMore: Boolean
) {
    val body = HashMap<String, Any>()

    body["select"] = "productService"
    body["page"] = p.toString()
    body["search"] = search
    // formType must be set before this call. The !! throws if it is null.
    body["formType"] = viewModel.factorManager.type!!
    // When group is null the filter is left out entirely rather than sent empty.
    if (group != null) body["group"] = group

    viewModel.baseRepository.request(ApiAction.GET_DETAILS, body)
        .collectLatest { p ->
            when (p.status) {
                EStatus.LOADING -> {
                    val error = p.data as Boolean
                    viewModel.isLoading.postValue(error)
                }

                EStatus.SUCCESS -> {
                    val products = p.data as Products
                    // isMore sends further pages to loading, so this call leaves products
                    // unchanged.
                    if (isMore)
                        viewModel.loading.postValue(products)
                    else
                        viewModel.products.postValue(products)
                }

                EStatus.SERVER_TIMEOUT -> viewModel.isLoading.postValue(false)
                EStatus.ERROR -> viewModel.isLoading.postValue(false)

                else -> kotlin.Unit
            }
        }
}
