package app.setting.support

import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Banks
import com.cyvetro.p3integrator.ui.setting.SettingViewModel

/**
 * Обрабатывает результат загрузки банков и обновляет LiveData.
 * @see SettingViewModel
 */
suspend fun SettingViewModel.saveBanks(state: StatusResult) {
    // Only SUCCESS posts the banks to settings. ERROR and SERVER_TIMEOUT set isLoading to false so
    // the indicator stops.
    when (state.status) {
        EStatus.LOADING -> {
            // Передаём состояние загрузки
            isLoading.postValue(state.value as Boolean)
        }
        
        EStatus.ERROR -> {
            // Ошибка загрузки банков
            isLoading.postValue(false)
        }
        
        EStatus.SUCCESS -> {
            // Банки успешно загружены
            val banks = state.value as Banks
            
            // Обновляем LiveData
            settings.postValue(banks)
        }
        
        EStatus.SERVER_TIMEOUT -> {
            isLoading.postValue(false)
        }
    }
}
