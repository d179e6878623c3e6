/*
 * Runs a two-step login against the repository and stores the signed-in user. fetch collects each
 * request flow to the end, forwarding loading and error statuses to the view model and returning
 * the last success value. The first result supplies the account, the second its detail. A missing
 * result at either step stops the login quietly.
 */
package auth

import app.api.ApiAction
import com.cyvetro.p3integrator.database.UserEntity
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.User
import com.cyvetro.p3integrator.models.UserDetail
import com.cyvetro.p3integrator.ui.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Logs in: the first call finds the user's account (its key carries the token), the second reads
 * the account's detail under that Domain. The user row is then stored and posted as the result;
 * a refusal is posted as the message.
 */
class LoginTask(
    private val viewModel: LoginViewModel,
    private val userName: String,
    private val password: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val credentials = hashMapOf("username" to userName, "password" to password)
        // Only the first key of the returned user is used. A null result or an empty key list ends
        // here, after any error that fetch has already posted.
        val account = (fetch(ApiAction.GET_DOMAIN, credentials) as User?)?.keys?.firstOrNull() ?: return
        // The account name is sent together with the same credentials as a pair.
        val detail = fetch(ApiAction.GET_TOKEN_BY_DOMAIN, Pair(account.name, credentials)) as UserDetail? ?: return
        val user = UserEntity()
        user.name = detail.name
        // A detail without a store name gets an empty store name instead of failing.
        user.storeName = detail.meta?.store?.name ?: ""
        user.token = account.appKey
        user.userDetailJson = viewModel.gson.toJson(detail)
        // The stored user row is removed before the new one is written, and only then is the user
        // posted.
        viewModel.database.getUserDao().deleteUser()
        viewModel.database.getUserDao().insert(user)
        viewModel.result.postValue(user)
    }

    private suspend fun fetch(action: ApiAction, body: Any): Any? {
        var result: Any? = null
        viewModel.baseRepository.request(action, body).collect {
            when (it.status) {
                // If the flow emits several successes, the last one is returned.
                EStatus.SUCCESS -> result = it.data
                EStatus.LOADING -> viewModel.isLoading.postValue(it.data as Boolean)
                else -> viewModel.errorMessage.postValue(it.data as String)
            }
        }
        return result
    }
}
