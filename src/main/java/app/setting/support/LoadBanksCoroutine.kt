package app.setting.support

import app.api.ApiAction
import com.cyvetro.p3integrator.ui.setting.SettingViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Requests the list of banks and handles each result that arrives.
 * @see SettingViewModel
 */
fun SettingViewModel.loadBanks() = viewModelScope.launch(Dispatchers.IO) {
    val params = hashMapOf<String, String>(
        "select" to "allBankCash"
    )
    
    // collectLatest cancels an unfinished saveBanks when a newer result arrives, so only the
    // latest result is fully handled.
    baseRepository
        .request(ApiAction.GET_ALL_BANK, params)
        .collectLatest { saveBanks(it) }
}
