package app.setting.support

import com.cyvetro.p3integrator.models.Banks
import com.cyvetro.p3integrator.ui.setting.SettingFragment

/**
 * Универсальный обработчик для callback'ов состояния загрузки и успешной загрузки данных.
 * В зависимости от типа:
 * - 0: управляет индикатором загрузки
 * - иначе: обрабатывает полученный список банков и обновляет UI
 * @see SettingFragment
 */
class SettingCallback(
    private val fragment: SettingFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    
    override fun invoke(value: Any?) {
        // Kind 0 expects a Boolean loading flag. Any other kind expects Banks. A null value throws
        // on the non-null assertion.
        when (kind) {
            0 -> {
                // Индикатор загрузки
                val isLoading = value as Boolean?
                fragment.loadingDialog?.setLoading(isLoading!!)
            }
            else -> {
                // Полученный список банков
                val banks = value as Banks?
                fragment.banks = banks!!
                // Redraws only after banks is replaced, so items use the new list.
                fragment.populateItems()
            }
        }
    }
}
