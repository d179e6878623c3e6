/*
 * Handles the result of registering an invoice. It builds the invoice DTO, stamps it with the
 * returned id and renders the invoice image. It then clears the result, resets the factor manager
 * for a sell invoice and opens a new invoice screen. A null value is ignored. An exception at any
 * step is printed, and the steps after it are skipped.
 */
package app.navigation

import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.models.InvoiceRegistered
import com.cyvetro.p3integrator.ui.poduct.ProductsFragment
import androidx.navigation.fragment.findNavController
import app.di.PriceFormatter

class FactorSaveObserver(private val fragment: ProductsFragment) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val response = value as InvoiceRegistered?
        if (response != null) {
            try {
                // The third argument to getSetting is null, so the DTO gets the bank id stored
                // under SELECTED_BANK_ID, or null when that setting is missing.
                val factorDTO = fragment.factorManager.buildFactorDTO(
                    PriceFormatter.getSetting(
                        fragment.requireContext(),
                        EConst.SELECTED_BANK_ID.value,
                        null
                    )
                )
                // A null data block leaves the id null and passes a null taxid to the rendering
                // below.
                factorDTO.id = response.data?.id
                // The customer's remain is passed only when one was entered, otherwise the defaults apply
                val customerRemain = fragment.factorManager.customerRemain
                if (customerRemain != null) {
                    fragment.factorManager.renderFactorImage(fragment.requireContext(), response.data?.taxid, customerRemain = customerRemain, factorDTO = factorDTO)
                } else {
                    fragment.factorManager.renderFactorImage(fragment.requireContext(), response.data?.taxid, factorDTO = factorDTO)
                }
                // The stored result is cleared before the manager is reset, so a later read of
                // invoiceRegisteredLiveData finds nothing to process.
                fragment.viewModel.invoiceRegisteredLiveData.value = null
                fragment.factorManager.reset()
                // The type is set after reset, so the manager is on the sell type no matter what
                // reset left there.
                fragment.factorManager.type = EServiceType.SELL.value
                fragment.findNavController().navigate(R.id.action_to_new_factor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Unit
    }
}
