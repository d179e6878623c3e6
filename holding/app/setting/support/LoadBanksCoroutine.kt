package app.setting.support

import app.api.ApiAction
import com.cyvetro.p3integrator.ui.setting.SettingViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Запрашивает список банков и обрабатывает каждый полученный результат.
 * @see SettingViewModel
 */
suspend fun SettingViewModel.loadBanks() {
    val params = hashMapOf<String, String>(
        "select" to "allBankCash"
    )
    
    // collectLatest cancels an unfinished saveBanks when a newer result arrives, so only the
    // latest result is fully handled.
    baseRepository
        .sendRequest(ApiAction.GET_ALL_BANK, params)
        .collectLatest { saveBanks(it) }
}
