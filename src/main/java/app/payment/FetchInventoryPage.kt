/*
 * Requests the given page of the "entrepot" selection under ApiAction.ANBAR, filtered by search,
 * and passes each emitted status to InventoryResultHandler.
 */
package app.payment

import app.api.ApiAction

class FetchInventoryPage(
    private val page: Int,
    private val search: String,
    private val viewModel: BaseViewModel
) {
    suspend fun run() {
        val parameters: MutableMap<String, Any> = HashMap()
        parameters["select"] = "entrepot"
        parameters["page"] = page.toString()
        parameters["search"] = search
        viewModel.baseRepository.request(ApiAction.ANBAR, parameters, ).collect(InventoryResultHandler(viewModel))

    }
}
