/*
 * Handles a registered-invoice response according to factorManager.type. For each of the five
 * known types an edited factor is reset and sent to that type's directions. A new one gets a DTO
 * carrying the selected bank id and the server id, an invoice image (except PRE_SELL), a reset
 * that keeps its type, and a navigation onward. SELL goes to ActionToNewFactor(true, true); the
 * other types go to the default directions. factorLiveData is cleared at the end; any exception is
 * printed instead.
 */
package app.factor.callbacks

import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.models.InvoiceRegistered
import com.cyvetro.p3integrator.ui.factor.FactorFragment
import app.di.PriceFormatter
import navigation.NavDirectionFactory

/**
 * After a successful submit, resets the factor per service type and navigates on; new
 * factors usually get an invoice image first.
 */
class InvoiceSubmitNavigator(
    private val fragment: FactorFragment
) : (InvoiceRegistered?) -> Unit {

    override fun invoke(response: InvoiceRegistered?) {
        // A null response shows no toast and leaves factorLiveData untouched.
        if (response == null) return

        try {
            val context = fragment.requireContext()
            // The toast comes before any branching, so it appears even when a later step throws.
            Toast.makeText(context, "با موفقیت ثبت شد", Toast.LENGTH_SHORT).show()

            // A null type makes !! throw, which the catch prints; a value matching none of the
            // branches skips reset and navigation, but factorLiveData is still cleared.
            when (fragment.factorManager.type!!) {
                EServiceType.SELL.getValue() -> {
                    // Edited factors skip the image and go to the directions for their own
                    // type.
                    if (fragment.factorManager.isEditing) {
                        // Editing branches reset without setting the type again, unlike the
                        // new-factor branches.
                        fragment.factorManager.reset()
                        fragment.findNavController().navigate(
                            NavDirectionFactory.directionsFor(EServiceType.SELL)
                        )
                    } else {
                        // The null default means the DTO can get a null bank id when none has been
                        // saved.
                        val selectedBankId = PriceFormatter.getSetting(
                            fragment.requireContext(),
                            EConst.SELECTED_BANK_ID.getValue(),
                            null
                        )
                        // id comes from the server response and stays null when response.data is
                        // null.
                        val factorDTO = fragment.factorManager.buildFactorDTO(selectedBankId).apply {
                            id = response.data?.id
                        }
                        // SELL passes the tax id as the second argument; the purchase branches
                        // leave it out.
                        fragment.factorManager.renderFactorImage(
                            fragment.requireContext(),
                            response.data?.taxid,
                            factorDTO = factorDTO
                        )
                        fragment.factorManager.reset()
                        // Setting the type again after reset keeps the next factor a sale.
                        fragment.factorManager.type = EServiceType.SELL.getValue()
                        fragment.findNavController().navigate(
                            ActionToNewFactor(true, true)
                        )
                    }
                }

                EServiceType.PURCHASE.getValue() -> {
                    if (fragment.factorManager.isEditing) {
                        fragment.factorManager.reset()
                        fragment.findNavController().navigate(
                            NavDirectionFactory.directionsFor(EServiceType.PURCHASE)
                        )
                    } else {
                        val selectedBankId = PriceFormatter.getSetting(
                            fragment.requireContext(),
                            EConst.SELECTED_BANK_ID.getValue(),
                            null
                        )
                        val factorDTO = fragment.factorManager.buildFactorDTO(selectedBankId).apply {
                            id = response.data?.id
                        }
                        // Purchases render without a tax id, passing only the context and the DTO.
                        fragment.factorManager.renderFactorImage(
                            fragment.requireContext(),
                            factorDTO = factorDTO
                        )
                        fragment.factorManager.reset()
                        // Restores PURCHASE after reset so the next factor stays a purchase.
                        fragment.factorManager.type = EServiceType.PURCHASE.getValue()
                        fragment.findNavController().navigate(NavDirectionFactory.defaultDirections())
                    }
                }

                EServiceType.PURCHASE_RETURN.getValue() -> {
                    if (fragment.factorManager.isEditing) {
                        fragment.factorManager.reset()
                        fragment.findNavController().navigate(
                            NavDirectionFactory.directionsFor(EServiceType.PURCHASE_RETURN)
                        )
                    } else {
                        val selectedBankId = PriceFormatter.getSetting(
                            fragment.requireContext(),
                            EConst.SELECTED_BANK_ID.getValue(),
                            null
                        )
                        // Same DTO steps as a purchase; only the type restored below differs.
                        val factorDTO = fragment.factorManager.buildFactorDTO(selectedBankId).apply {
                            id = response.data?.id
                        }
                        fragment.factorManager.renderFactorImage(
                            fragment.requireContext(),
                            factorDTO = factorDTO
                        )
                        fragment.factorManager.reset()
                        fragment.factorManager.type = EServiceType.PURCHASE_RETURN.getValue()
                        fragment.findNavController().navigate(NavDirectionFactory.defaultDirections())
                    }
                }

                EServiceType.PRE_SELL.getValue() -> {
                    if (fragment.factorManager.isEditing) {
                        fragment.factorManager.reset()
                        fragment.findNavController().navigate(
                            NavDirectionFactory.directionsFor(EServiceType.PRE_SELL)
                        )
                    } else {
                        // PRE_SELL never renders an invoice image, whether or not it is
                        // edited.
                        fragment.factorManager.reset()
                        // Only the type survives the reset here, since no DTO or image is made for
                        // pre-sales.
                        fragment.factorManager.type = EServiceType.PRE_SELL.getValue()
                        fragment.findNavController().navigate(NavDirectionFactory.defaultDirections())
                    }
                }

                EServiceType.SELL_RETURN.getValue() -> {
                    if (fragment.factorManager.isEditing) {
                        fragment.factorManager.reset()
                        fragment.findNavController().navigate(
                            NavDirectionFactory.directionsFor(EServiceType.SELL_RETURN)
                        )
                    } else {
                        val selectedBankId = PriceFormatter.getSetting(
                            fragment.requireContext(),
                            EConst.SELECTED_BANK_ID.getValue(),
                            null
                        )
                        val factorDTO = fragment.factorManager.buildFactorDTO(selectedBankId).apply {
                            id = response.data?.id
                        }
                        // Sell returns, like sales, pass the tax id to the renderer.
                        fragment.factorManager.renderFactorImage(
                            fragment.requireContext(),
                            response.data?.taxid,
                            factorDTO = factorDTO
                        )
                        fragment.factorManager.reset()
                        fragment.factorManager.type = EServiceType.SELL_RETURN.getValue()
                        fragment.findNavController().navigate(NavDirectionFactory.defaultDirections())
                    }
                }
            }

            // Reached after every branch, including an unmatched type, but skipped when a step
            // above throws.
            fragment.viewModel.factorLiveData.value = null
            
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
