/*
 * Requests the given page of "productGroup" under ApiAction.GROUPS, filtered by search. The
 * request carries a JSON data object with parent 0 and type "group". Each emitted status is passed
 * to GroupResultHandler.
 */
package app.payment

import app.api.ApiAction
import org.json.JSONObject

class FetchProductGroups(
    private val page: Int,
    private val search: String,
    private val viewModel: BaseViewModel
) {
    suspend fun run() {
        val parameters: MutableMap<String, Any> = HashMap()
        parameters["select"] = "productGroup"
        val jsonData = JSONObject()
        jsonData.put("parent", 0)
        jsonData.put("type", "group")
        parameters["data"] = jsonData
        parameters["page"] = page.toString()
        parameters["search"] = search
        viewModel.baseRepository.request(ApiAction.GROUPS, parameters, ).collect(GroupResultHandler(viewModel))
    }
}
