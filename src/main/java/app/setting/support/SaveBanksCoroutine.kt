package app.setting.support

import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Banks
import com.cyvetro.p3integrator.ui.setting.SettingViewModel

/**
 * Handles a result of loading the banks and updates the LiveData.
 * @see SettingViewModel
 */
suspend fun SettingViewModel.saveBanks(state: StatusResult) {
    // Only SUCCESS posts the banks. ERROR and SERVER_TIMEOUT set isLoading to false so
    // the indicator stops.
    when (state.status) {
        EStatus.LOADING -> {
            // Passes the loading state on
            isLoading.postValue(state.value as Boolean)
        }
        
        EStatus.ERROR -> {
            // Loading the banks failed
            isLoading.postValue(false)
        }
        
        EStatus.SUCCESS -> {
            // The banks were loaded
            val banks = state.value as Banks
            
            // Updates the LiveData
            this.banks.postValue(banks)
        }
        
        EStatus.SERVER_TIMEOUT -> {
            isLoading.postValue(false)
        }
    }
}
