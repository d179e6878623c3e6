/*
 * Builds one string-keyed query from paging, search text, the extra map and the optional filters,
 * then picks the request from the list type. Each status the request emits goes to
 * ListPageStatusHandler. Keys are written in a fixed order and a later write replaces an earlier
 * one, so the order of the filter blocks decides which value is sent for a shared key.
 */
package app.publiclist

import app.api.ApiAction
import app.di.PersianDateFormatter
import app.item.ProductFilter
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.ui.PublicListViewModel
import databinding.DateRangeFilter
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one page of a list: the type picks the call, the filters become query keys (invoice
 * filter, date and price range of turnovers, product groups), and the extra map is sent as it
 * is. A refresh replaces the rows, a later page adds to them.
 */
class ListPageFetch(
    private val page: Int,
    private val search: String,
    private val extra: HashMap<*, *>?,
    private val type: EServiceType,
    private val invoiceFilter: DateRangeFilter?,
    private val rangeFilter: PersianDateFormatter?,
    private val productFilter: ProductFilter?,
    private val viewModel: PublicListViewModel,
    private val refresh: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val query = HashMap<String, Any?>()
        // The page is sent as text; for example, page 3 is sent as "3".
        query["page"] = page.toString()
        query["search"] = search
        // Extra entries go in before the filters, so a filter that writes the same key replaces
        // the extra value.
        extra?.forEach { (key, value) -> query[key.toString()] = value }
        invoiceFilter?.let {
            query["fromDate"] = it.fromDate
            query["toDate"] = it.toDate
            query["name"] = it.customer
            query["fromNumber"] = it.fromNumber
            query["toNumber"] = it.toNumber
            query["fromPrice"] = it.fromPrice
            query["toPrice"] = it.toPrice
        }
        // This runs after the invoice block, so when both filters are set, fromDate, toDate,
        // fromPrice and toPrice come from this one, while name and the number bounds keep the
        // invoice values.
        rangeFilter?.let {
            query["fromDate"] = it.tokens
            query["toDate"] = it.payload
            query["fromPrice"] = it.locale
            query["toPrice"] = it.formatPatterns
        }
        productFilter?.let {
            // Only the exact text ">" adds exist=1; any other value leaves the key out rather than
            // sending 0.
            if (it.exist == ">") query["exist"] = "1"
            // Ids are joined with commas, so [3, 7] becomes "3,7". A null list gives null, which
            // the filter below removes.
            query["group"] = it.groupIds?.joinToString(",")
            query["category"] = it.categoryIds?.joinToString(",")
            query["subCategory"] = it.subCategoryIds?.joinToString(",")
        }
        val action = when (type) {
            EServiceType.LIST_USERS -> ApiAction.GET_CUSTOMERS
            EServiceType.PRODUCT -> ApiAction.GET_PRODUCTS
            EServiceType.SERVICE -> ApiAction.GET_SERVICES
            EServiceType.TURNOVER_PRODUCT -> ApiAction.GET_PRODUCT_TURNOVER
            EServiceType.TURNOVER_CUSTOMER -> ApiAction.GET_CUSTOMER_TURNOVER
            else -> ApiAction.LIST_INVOICE
        }
        // Only invoice, product and service requests carry the type key; customer and turnover
        // requests leave it out.
        if (action == ApiAction.LIST_INVOICE || action == ApiAction.GET_PRODUCTS || action == ApiAction.GET_SERVICES) {
            query["type"] = type.value
        }
        // Null values and values whose text is empty are dropped, so an empty search or an unset
        // bound never reaches the request. The flow is collected in place, so invoke returns only
        // when the request flow completes.
        viewModel.baseRepository.request(action, query.filterValues { it != null && it.toString().isNotEmpty() })
            .collect { ListPageStatusHandler(viewModel, refresh)(it) }
    }
}
