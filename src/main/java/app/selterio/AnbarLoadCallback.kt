package app.selterio

import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.models.Anbar
import com.cyvetro.p3integrator.ui.factor.sell.CreateSelteRioFragment
import app.di.PriceFormatter

class AnbarLoadCallback(
    val fragment: CreateSelteRioFragment
) : Function1<Anbar?, Unit> {
    override fun invoke(anbar: Anbar?) {
        if (anbar != null) {
            try {
                val list = anbar.data
                if (list != null) {
                    // A warehouse already chosen (picked, or kept from before the view was
                    // recreated) stays; otherwise the first item is preselected. A null or empty
                    // list leaves the current selection untouched.
                    val selectedItem = fragment.factorManager.anbarItem ?: list.firstOrNull()
                    if (selectedItem != null) {
                        fragment.binding!!.anbarInput.setText(selectedItem.name)
                        fragment.factorManager.anbarItem = selectedItem
                    }
                }

                // Only when a default customer is stored in the settings
                val hasDefaultCustomer = PriceFormatter.hasSetting(fragment.requireContext(), EConst.DEFAULT_CUSTOMER.value)
                if (hasDefaultCustomer) {
                    val canAutoNext = fragment.navArgs.value.autoNext
                    if (canAutoNext) {
                        // A busy view model returns early here, which also skips the anbar
                        // reset below.
                        if (fragment.viewModel.preview) {
                            return
                        }
                        // The delayed step runs 700 ms after posting.
                        fragment.binding!!.root.postDelayed(
                            { fragment.viewModel.preview = true; fragment.binding!!.applyButton.performClick() },
                            700L
                        )
                    }
                }

                fragment.viewModel.anbar.value = null
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
