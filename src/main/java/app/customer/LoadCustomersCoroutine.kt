/*
 * Requests one page of customers through the view model's repository and sends each status the
 * flow emits to a LiveData: success to the list or next-page stream, loading to isLoading, and
 * anything else to errorMessage. invoke suspends until the request flow completes.
 */
package app.customer

import app.api.ApiAction
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Customers
import com.cyvetro.p3integrator.ui.customer.CustomerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one page of the customer picker: a first load (page 1, with or without search text)
 * replaces the list (customersLiveData); a further page asked for by scrolling (isMore) is
 * appended by the screen (nextPageLiveData).
 */
class LoadCustomersCoroutine(
    private val page: Int,
    private val search: String,
    private val viewModel: CustomerViewModel,
    private val isMore: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val query = hashMapOf("page" to page.toString(), "search" to search)
        viewModel.baseRepository.request(ApiAction.GET_CUSTOMERS, query).collect {
            when (it.status) {
                // postValue lets collection run off the main thread. The payload is cast to the
                // type each status carries, so a mismatched payload throws ClassCastException
                // inside collect.
                EStatus.SUCCESS -> (if (isMore) viewModel.nextPageLiveData else viewModel.customersLiveData)
                    .postValue(it.data as Customers)
                // A loading emission must carry a Boolean and any other non-success status a
                // String, or the cast fails.
                EStatus.LOADING -> viewModel.isLoading.postValue(it.data as Boolean)
                else -> viewModel.errorMessage.postValue(it.data as String)
            }
        }
    }
}
