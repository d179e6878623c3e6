/*
 * After an invoice is registered, closes any open remain dialog, builds the factor DTO with the
 * stored bank id and the id the server returned, and renders the invoice image, with the
 * customer's remain when factorManager holds one. It then resets factorManager to a new SELL
 * factor, navigates to a new factor and clears invoiceRegisteredLiveData. A null response does
 * nothing; any exception is printed and the steps after it are skipped.
 */
package app.factor.callbacks

import androidx.navigation.fragment.findNavController

import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.models.InvoiceRegistered
import com.cyvetro.p3integrator.ui.factor.FactorFragment
import app.di.PriceFormatter

class InvoiceRegisteredHandler(
    private val fragment: FactorFragment
) : (InvoiceRegistered?) -> Unit {
    override fun invoke(response: InvoiceRegistered?) {
        if (response == null) return
        
        try {
            // The remain dialog only exists once it has been shown
            val dialog = try {
                // RemainDialogShower assigns this property; reading it before then throws the
                // exception caught here.
                fragment.remainDialog
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            dialog?.dismiss()

            val context = fragment.requireContext()
            val selectedBankId = PriceFormatter.getSetting(
                context,
                EConst.SELECTED_BANK_ID.getValue(),
                null
            )
            
            // Built, and the image rendered, before reset() runs below; a null response.data
            // leaves id null.
            val factorDTO = fragment.factorManager.buildFactorDTO(selectedBankId).apply {
                id = response.data?.id
            }
            
            val customerRemain = fragment.factorManager.customerRemain
            // The let result is null when customerRemain is null, which sends control to the
            // render without the remain.
            val renderedWithRemain = customerRemain?.let {
                fragment.factorManager.renderFactorImage(
                    fragment.requireContext(),
                    response.data?.taxid,
                    it,
                    factorDTO
                )
            }
            
            // Renders without the customer's remain when there is none.
            if (renderedWithRemain == null) {
                fragment.factorManager.renderFactorImage(
                    fragment.requireContext(),
                    response.data?.taxid,
                    factorDTO = factorDTO
                )
            }
            
            // Type is set back to SELL after reset, so the new factor always starts as a sale.
            fragment.factorManager.reset()
            fragment.factorManager.type = EServiceType.SELL.getValue()
            fragment.findNavController().navigate(R.id.action_to_new_factor)
            // Cleared last, so it stays set when any earlier step throws.
            fragment.viewModel.invoiceRegisteredLiveData.value = null
            
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
