/*
 * Posts the Gson JsonObject from a successful permissions result to the view model; every other
 * status is ignored. A payload that is not a JsonObject is only printed, and nothing is posted.
 */
package app.payment

import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

class PermissionsResultHandler(private val viewModel: BaseViewModel): FlowCollector<StatusResult>{
    override suspend fun emit(value: StatusResult) {
        when (value.status) {
            EStatus.SUCCESS -> {
                try {
                    val data = value.data as JsonObject
                    viewModel.permissions.postValue(data)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
            else -> {}
        }
    }

}
