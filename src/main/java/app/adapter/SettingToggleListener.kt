/*
 * Reacts to a switch on a settings row by first storing the new checked state on the item, then
 * acting on the item type. Turning the bank setting on opens a non-cancelable list of bank names,
 * and the pick goes to BankPickerListener. Turning it off removes the stored bank id and name and
 * rebuilds the rows. Turning the default-customer setting on listens for a "customer" fragment
 * result and navigates to customer selection. Turning it off removes the stored default customer.
 * Any other type only records the checked state.
 */
package app.adapter

import android.content.Context
import android.widget.CompoundButton

import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.ui.setting.SettingFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems

import app.di.PriceFormatter
import app.item.SettingItem
import com.cyvetro.p3integrator.enums.EType as SettingType
import app.selterio.CustomerResultCallback
import app.setting.support.BankPickerListener

class SettingToggleListener(
    private val item: SettingItem,
    private val adapter: SettingAdapter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        item.checked = isChecked
        // The adapter's callback must be a SettingFragment; any other callback throws
        // ClassCastException here, outside every try, so the exception escapes this listener.
        val fragment = adapter.callback as SettingFragment
        when(item.type) {
            SettingType.BANKS -> {
                if (isChecked) {
                    try {
                        val bankNames = ArrayList<String>()
                        val banks = fragment.banks
                        val bankList = banks.bankList
                        // A null bank list leaves bankNames empty, and then no dialog opens
                        // (below).
                        if (bankList != null) {
                            for (bank in bankList) {
                                // A bank with a null name throws here; the outer catch only prints
                                // it, so no dialog opens and the switch stays on.
                                val name: String = bank.name!!
                                bankNames.add(name)
                            }
                        }
                        // With no bank to choose, the rows are rebuilt so the switch goes back off.
                        if (bankNames.isEmpty()) return fragment.populateItems()

                        val context: Context = fragment.requireContext()
                        val dialog = MaterialDialog(context)
                            // Errors while configuring the dialog are only printed, and the dialog
                            // is still shown with whatever setup it reached.
                            try {
                                dialog.cancelable(false)
                                dialog.cancelOnTouchOutside(false)
                                dialog.message(
                                    text = "لطفا یکی از بانک های زیر را انتخاب کنید"
                                )
                                dialog.listItems(
                                    items = bankNames, selection = BankPickerListener(fragment)
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        dialog.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val context: Context = fragment.requireContext()
                    PriceFormatter.removeSetting(context, EConst.SELECTED_BANK_ID.value)
                    val context1: Context = fragment.requireContext()
                    PriceFormatter.removeSetting(context1, EConst.SELECTED_BANK_NAME.value)
                    // Rows are rebuilt only after both stored bank values are removed, so the
                    // rebuilt rows no longer see a selected bank.
                    fragment.populateItems()
                }

            }
            SettingType.CUSTOMER_DEFAULT -> {
                if (isChecked) {
                    // The listener is registered before navigating, so the fragment is already
                    // listening under key "customer" when the selection screen sends its result
                    // back.
                    fragment.setFragmentResultListener(
                        "customer", CustomerResultCallback(1, fragment)
                    )
                    fragment.findNavController()
                        .navigate(ActionOnlyNavDirections(R.id.action_to_select_customer))
                } else {
                    val context: Context = fragment.requireContext()
                    // Only the stored default customer is removed here; unlike the bank case, the
                    // rows are not rebuilt.
                    PriceFormatter.removeSetting(context, EConst.DEFAULT_CUSTOMER.value)
                }
            }
            else -> {}
        }
    }
}
