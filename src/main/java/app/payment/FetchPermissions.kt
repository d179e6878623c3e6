/*
 * Requests "getPermissions" under ApiAction.PERMISSIONS and passes each emitted status to
 * PermissionsResultHandler.
 */
package app.payment

import app.api.ApiAction

class FetchPermissions(private val viewModel: BaseViewModel) {
    suspend fun run() {
        val parameters: MutableMap<String, Any> = HashMap()
        parameters["select"] = "getPermissions"
        viewModel.baseRepository.request(ApiAction.PERMISSIONS, parameters).collect(PermissionsResultHandler(viewModel))
    }
}
