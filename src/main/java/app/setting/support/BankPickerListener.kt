package app.setting.support

import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.ui.setting.SettingFragment
import com.afollestad.materialdialogs.MaterialDialog
import app.di.PriceFormatter

/**
 * Handles picking a bank. Saves the bank's id and name in the settings and updates the
 * display.
 * @see com.cyvetro.p3integrator.ui.setting.SettingFragment
 */
class BankPickerListener(
    private val fragment: SettingFragment
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    
    override fun invoke(
        dialog: MaterialDialog,
        position: Int,
        text: CharSequence
    ) {
        val banks = fragment.banks
        // The position indexes bankList directly, so dialog items must follow bankList order. A
        // null bankList or bank name throws on the non-null assertion.
        val selectedBank = banks.bankList!![position]
        val context = fragment.requireContext()
        
        // Saves the chosen bank
        PriceFormatter.saveSetting(
            context,
            EConst.SELECTED_BANK_ID.value,
            selectedBank.id.toString()
        )
        PriceFormatter.saveSetting(
            fragment.requireContext(),
            EConst.SELECTED_BANK_NAME.value,
            selectedBank.name!!
        )
        
        // Runs after both saves, so the redrawn items show the newly chosen bank.
        fragment.populateItems()
    }
}
