package app.setting.support

import app.factor.StatusResult
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.models.Banks
import com.cyvetro.p3integrator.ui.setting.SettingViewModel

/**
 * Обрабатывает результат загрузки банков: сохраняет их через репозиторий
 * и обновляет LiveData.
 * @see SettingViewModel
 */
suspend fun SettingViewModel.saveBanks(state: StatusResult) {
    // Only SUCCESS stores data. ERROR and WARNING set loading to false so the indicator stops.
    when (state.status) {
        EStatus.LOADING -> {
            // Передаём состояние загрузки
            loading.postValue(state.value as Boolean)
        }
        
        EStatus.ERROR -> {
            // Ошибка загрузки банков
            loading.postValue(false)
        }
        
        // Banks go to baseRepository as JSON first, then are posted to settings for observers.
        EStatus.SUCCESS -> {
            // Банки успешно загружены
            val banks = state.value as Banks
            
            // Сохраняем через репозиторий
            baseRepository.updateRecord(
                json = gson.toJson(banks)
            )
            
            // Обновляем LiveData
            settings.postValue(banks)
        }
        
        EStatus.WARNING -> {
            loading.postValue(false)
        }
    }
}
