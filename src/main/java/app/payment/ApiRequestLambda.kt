/*
 * Runs one REST call chosen by an ApiAction and reports it as a stream of statuses to a flow
 * collector. invoke emits loading, runs call, maps the outcome to one status, then emits loading
 * false. call reads the stored user's token and routes the body to the matching ApiService method.
 * query turns map bodies into query maps, and Pair bodies are split into an id and a payload.
 * message pulls a readable message out of server error bodies.
 */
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
        // Loading is emitted before the token lookup and the call, so progress shows for both.
        collector.emit(StatusResult(EStatus.LOADING, true))
        val state = try {
            val result = call()
            // Retrofit does not throw for a returned Response with a non-2xx code, so it is
            // checked here; for example a 422 whose body is {"message":"x"} yields ERROR("x").
            if (result is Response<*> && !result.isSuccessful) {
                StatusResult(EStatus.ERROR, message(result.errorBody()?.string(), result.message()))
            } else {
                // Any other return, including null or a successful Response object itself, is
                // passed on unchanged as the SUCCESS payload.
                StatusResult(EStatus.SUCCESS, result)
            }
        } catch (e: HttpException) {
            // HttpException comes from calls that return the body type directly when the status is
            // not 2xx.
            StatusResult(EStatus.ERROR, message(e.response()?.errorBody()?.string(), e.message()))
        } catch (e: IOException) {
            // IOException covers network failures such as a timeout or no connection, reported as
            // SERVER_TIMEOUT with the exception text.
            StatusResult(EStatus.SERVER_TIMEOUT, e.message ?: e.toString())
        } catch (e: Exception) {
            // Everything else lands here, including a ClassCastException from a body of the wrong
            // type or a NullPointerException from a missing Pair.
            StatusResult(EStatus.ERROR, e.message ?: e.toString())
        }
        collector.emit(state)
        // This last LOADING false follows each outcome, so the spinner is cleared after errors as
        // well as success.
        collector.emit(StatusResult(EStatus.LOADING, false))
    }

    /** The server's {"message": ...} when it sent one. */
    private fun message(errorBody: String?, fallback: String): String = try {
        // A null or unparsable body, a body that is not an object, or one with no message makes a
        // step throw, and the fallback is used.
        JsonParser.parseString(errorBody).asJsonObject.get("message").asString
    } catch (e: Exception) {
        fallback
    }

    /** A map body as the query map Retrofit sends: every value as text, null values left out. */
    private fun query(data: Any?): HashMap<String, String> {
        // For example mapOf("page" to 2, "q" to null) becomes {"page":"2"}, and a body that is not
        // a map gives an empty map.
        val map = HashMap<String, String>()
        (data as? Map<*, *>)?.forEach { (key, value) -> if (key != null && value != null) map[key.toString()] = value.toString() }
        return map
    }

    private suspend fun call(): Any? {
        val api = repository.apiService
        // The token is read again on every call; with no stored user or token it is null and is
        // passed as null.
        val token = repository.database.getUserDao().getUser()?.token?.let { "Bearer $it" }
        // Null when the body is not a Pair; the actions that use pair!! then throw
        // NullPointerException, which ends as ERROR.
        val pair = body as? Pair<*, *>
        return when (type) {
            // GET_DOMAIN passes null where the other calls pass the token.
            ApiAction.GET_DOMAIN -> api.login(null, query(body))
            // Here the Pair's first element is passed in the token position and its second element
            // becomes the query.
            ApiAction.GET_TOKEN_BY_DOMAIN -> api.getLoginDetail(pair!!.first as String?, query(pair.second))
            ApiAction.PERMISSIONS -> api.getGenericDetail(token, query(body))
            ApiAction.GET_USERS -> api.getCustomerDetail(token, query(body))
            ApiAction.GET_CUSTOMERS -> api.getCustomers(token, query(body))
            ApiAction.CUSTOMERS_DELETE -> api.deleteCustomer(token, body.toString())
            // The id is parsed from its text, so a first element of "12" or 12 both work;
            // non-numeric text throws NumberFormatException.
            ApiAction.CUSTOMERS_UPDATE -> api.updateCustomer(token, pair!!.first.toString().toInt(), pair.second)
            ApiAction.ADD_CUSTOMER -> api.addCustomer(token, body as JsonObject)
            ApiAction.ADD_PRODUCT -> api.addProduct(token, body as JsonObject)
            ApiAction.UPDATE_PRODUCT -> api.updateProduct(token, pair!!.first.toString().toInt(), pair.second)
            ApiAction.CUSTOMER_DETAIL -> api.getCustomerForEdit(token, body.toString())
            // Both detail actions use one endpoint and differ only in the id passed.
            ApiAction.PRODUCT_DETAIL, ApiAction.SERVICE_DETAIL -> api.getProductForEdit(token, body.toString())
            ApiAction.GET_DETAILS -> api.getProductDetails(token, query(body))
            ApiAction.GET_PRODUCTS_GROUPS -> api.getProductGroups(token, query(body))
            ApiAction.INVOICE -> api.addInvoice(token, body as FactorDTO)
            ApiAction.LIST_INVOICE -> api.getInvoices(token, query(body))
            ApiAction.INVOICE_DELETE -> api.deleteInvoice(token, body.toString())
            // Unlike the other updates, the invoice id is sent as text without parsing.
            ApiAction.INVOICE_UPDATE -> api.updateInvoice(token, pair!!.first.toString(), pair.second as FactorDTO)
            ApiAction.INVOICE_DETAIL -> api.getInvoiceForEdit(token, body.toString())
            ApiAction.GET_PRODUCT_TURNOVER -> api.getProductTurnover(token, query(body))
            ApiAction.GET_CUSTOMER_TURNOVER -> api.getUserTurnover(token, query(body))
            ApiAction.ANBAR -> api.getWarehouse(token, query(body))
            ApiAction.UNITS -> api.getUnits(token, query(body))
            ApiAction.GROUPS -> api.getGroups(token, query(body))
            ApiAction.CATEGORY -> api.getCategories(token, query(body))
            ApiAction.SUBCATEGORY -> api.getSubCategories(token, query(body))
            ApiAction.CUSTOMER_REMAIN -> api.getRemain(token, query(body))
            ApiAction.PROFIT -> api.getWidgets(token, query(body))
            ApiAction.REPORT_SELL_REVENUE -> api.getWidgetCounts(token, query(body))
            ApiAction.REPORT_RETURN_SELL -> api.getWidgetDetails(token, query(body))
            ApiAction.GET_ALL_BANK -> api.getBanks(token, query(body))
            ApiAction.GET_PRODUCTS -> api.getProducts(token, query(body))
            ApiAction.GET_SERVICES -> api.getProductsPage(token, query(body))
            ApiAction.PRODUCT_DELETE, ApiAction.SERVICE_DELETE -> api.deleteProduct(token, body.toString())
            // NON has no endpoint; the exception is caught in invoke and reported as ERROR.
            ApiAction.NON -> throw IllegalArgumentException("No call for $type")
        }
    }
}
