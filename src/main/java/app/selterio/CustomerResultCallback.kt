/*
 * Handles a picked customer returned as a fragment result, with kind choosing the target. Kind 0
 * treats fragment as the sale-creation fragment, sets its customer and fills in the customer
 * field. Kind 1 stores the customer as JSON under the default-customer setting. invoke passes only
 * kinds 0 and 1 on to onResult, so any other kind ignores the result.
 */
package app.selterio

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.models.invoice.Customer
import com.cyvetro.p3integrator.ui.factor.sell.CreateSelteRioFragment
import com.cyvetro.p3integrator.ui.setting.SettingFragment
import app.di.PriceFormatter

/**
 * Fragment result callback for a picked customer.
 */
class CustomerResultCallback(
    val kind: Int,
    val fragment: Any,
) : (String, Bundle) -> Unit {

    /**
     * Casts fragment according to kind: kind 0 needs a CreateSelteRioFragment and any other kind
     * needs a SettingFragment, otherwise a ClassCastException is thrown.
     */
    fun onResult(key: String, bundle: Bundle) {
        when (kind) {
            0 -> { // CreateSelteRioFragment
                val customer: Customer? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("data", Customer::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("data")
                }

                val sellFragment = fragment as CreateSelteRioFragment
                // A bundle without a customer makes this cast throw before any field is changed.
                sellFragment.factorManager.customer = customer as Customer
                sellFragment.binding!!.customerInput.setText(customer.name)
                sellFragment.binding!!.customerLayout.error = null
                sellFragment.binding!!.customerInput.error = null
            }
            else -> { // SettingFragment
                val default: Customer? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("data", Customer::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("data")
                }

                val settingFragment = fragment as SettingFragment
                // Unlike kind 0, this branch does not cast the value, so a missing customer still
                // reaches the JSON mapper.
                val customerJson = settingFragment.gson.toJson(default)
                // customerJson!! throws if the mapper returns null.
                PriceFormatter.saveSetting(settingFragment.requireContext(), EConst.DEFAULT_CUSTOMER.value, customerJson!!)
            }
        }
    }

    /**
     * Kinds 0 and 1 both forward to onResult.
     */
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                onResult(requestKey, bundle)
                return Unit
            }
            1 -> {
                onResult(requestKey, bundle)
                return Unit
            }
            else -> return Unit
        }
    }
}
