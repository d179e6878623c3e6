package app.payment

import app.api.ApiAction
import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.FactorDTO
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The body of BaseRepository.request: calls the ApiService method of the action with the stored
 * user's token and emits LOADING(true), then SUCCESS(result) or ERROR / SERVER_TIMEOUT(message),
 * then LOADING(false).
 */
class ApiRequestLambda(
    private val type: ApiAction,
    private val repository: BaseRepository,
    private val body: Any,
    continuation: Continuation<*>?
) : suspend (FlowCollector<StatusResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<StatusResult>) {
        collector.emit(StatusResult(EStatus.LOADING, true))
        val state = try {
            val result = call()
            if (result is Response<*> && !result.isSuccessful) {
                StatusResult(EStatus.ERROR, message(result.errorBody()?.string(), result.message()))
            } else {
                StatusResult(EStatus.SUCCESS, result)
            }
        } catch (e: HttpException) {
            StatusResult(EStatus.ERROR, message(e.response()?.errorBody()?.string(), e.message()))
        } catch (e: IOException) {
            StatusResult(EStatus.SERVER_TIMEOUT, e.message ?: e.toString())
        } catch (e: Exception) {
            StatusResult(EStatus.ERROR, e.message ?: e.toString())
        }
        collector.emit(state)
        collector.emit(StatusResult(EStatus.LOADING, false))
    }

    /** The server's {"message": ...} when it sent one. */
    private fun message(errorBody: String?, fallback: String): String = try {
        JsonParser.parseString(errorBody).asJsonObject.get("message").asString
    } catch (e: Exception) {
        fallback
    }

    /** A map body as the query map Retrofit sends: every value as text, null values left out. */
    private fun query(data: Any?): HashMap<String, String> {
        val map = HashMap<String, String>()
        (data as? Map<*, *>)?.forEach { (key, value) -> if (key != null && value != null) map[key.toString()] = value.toString() }
        return map
    }

    private suspend fun <T> await(block: (Continuation<T>) -> Any?): T =
        suspendCoroutineUninterceptedOrReturn { block(it) }

    private suspend fun call(): Any? {
        val api = repository.apiService
        val token = repository.database.getUserDao().getUser()?.token?.let { "Bearer $it" }
        val pair = body as? Pair<*, *>
        return when (type) {
            ApiAction.GET_DOMAIN -> await { api.login(null, query(body), it) }
            ApiAction.GET_TOKEN_BY_DOMAIN -> await { api.getLoginDetail(pair!!.first as String?, query(pair.second), it) }
            ApiAction.PERMISSIONS -> await { api.getGenericDetail(token, query(body), it) }
            ApiAction.GET_USERS -> await { api.getCustomerDetail(token, query(body), it) }
            ApiAction.GET_CUSTOMERS -> await { api.getCustomers(token, query(body), it) }
            ApiAction.CUSTOMERS_DELETE -> await { api.deleteCustomer(token, body.toString(), it) }
            ApiAction.CUSTOMERS_UPDATE -> await { api.updateCustomer(token, pair!!.first.toString().toInt(), pair.second, it) }
            ApiAction.ADD_CUSTOMER -> await { api.addCustomer(token, body as JsonObject, it) }
            ApiAction.ADD_PRODUCT -> await { api.addProduct(token, body as JsonObject, it) }
            ApiAction.UPDATE_PRODUCT -> await { api.updateProduct(token, pair!!.first.toString().toInt(), pair.second, it) }
            ApiAction.CUSTOMER_DETAIL -> await { api.getCustomerForEdit(token, body.toString(), it) }
            ApiAction.PRODUCT_DETAIL, ApiAction.SERVICE_DETAIL -> await { api.getProductForEdit(token, body.toString(), it) }
            ApiAction.GET_DETAILS -> await { api.getProductDetails(token, query(body), it) }
            ApiAction.GET_PRODUCTS_GROUPS -> await { api.getProductGroups(token, query(body), it) }
            ApiAction.INVOICE -> await { api.addInvoice(token, body as FactorDTO, it) }
            ApiAction.LIST_INVOICE -> await { api.getInvoices(token, query(body), it) }
            ApiAction.INVOICE_DELETE -> await { api.deleteInvoice(token, body.toString(), it) }
            ApiAction.INVOICE_UPDATE -> await { api.updateInvoice(token, pair!!.first.toString(), pair.second as FactorDTO, it) }
            ApiAction.INVOICE_DETAIL -> await { api.getInvoiceForEdit(token, body.toString(), it) }
            ApiAction.GET_PRODUCT_TURNOVER -> await { api.getProductTurnover(token, query(body), it) }
            ApiAction.GET_CUSTOMER_TURNOVER -> await { api.getUserTurnover(token, query(body), it) }
            ApiAction.ANBAR -> await { api.getWarehouse(token, query(body), it) }
            ApiAction.UNITS -> await { api.getUnits(token, query(body), it) }
            ApiAction.GROUPS -> await { api.getGroups(token, query(body), it) }
            ApiAction.CATEGORY -> await { api.getCategories(token, query(body), it) }
            ApiAction.SUBCATEGORY -> await { api.getSubCategories(token, query(body), it) }
            ApiAction.CUSTOMER_REMAIN -> await { api.getRemain(token, query(body), it) }
            ApiAction.PROFIT -> await { api.getWidgets(token, query(body), it) }
            ApiAction.REPORT_SELL_REVENUE -> await { api.getWidgetCounts(token, query(body), it) }
            ApiAction.REPORT_RETURN_SELL -> await { api.getWidgetDetails(token, query(body), it) }
            ApiAction.GET_ALL_BANK -> await { api.getBanks(token, query(body), it) }
            ApiAction.GET_PRODUCTS -> await { api.getProducts(token, query(body), it) }
            ApiAction.GET_SERVICES -> await { api.getProductsPage(token, query(body), it) }
            ApiAction.PRODUCT_DELETE, ApiAction.SERVICE_DELETE -> await { api.deleteProduct(token, body.toString(), it) }
            ApiAction.NON -> throw IllegalArgumentException("No call for $type")
        }
    }
}
