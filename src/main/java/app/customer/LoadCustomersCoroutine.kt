package app.customer

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Customers
import com.cyvetro.p3integrator.ui.customer.CustomerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one page of the customer picker: page 1 replaces the list (customersLiveData), a later
 * page is appended by the screen (searchLiveData); isSearch marks a page 1 that came from typing.
 */
class LoadCustomersCoroutine(
    private val page: Int,
    private val search: String,
    private val viewModel: CustomerViewModel,
    private val isSearch: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val query = hashMapOf("page" to page.toString(), "search" to search)
        viewModel.baseRepository.request(ApiAction.GET_CUSTOMERS, query).collect {
            when (it.status) {
                EStatus.SUCCESS -> (if (page == 1 && !isSearch) viewModel.customersLiveData else viewModel.searchLiveData)
                    .postValue(it.data as Customers)
                EStatus.LOADING -> viewModel.isLoading.postValue(it.data as Boolean)
                else -> viewModel.errorMessage.postValue(it.data as String)
            }
        }
    }
}
