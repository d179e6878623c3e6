/*
 * Builds and shows the customer-remain bottom sheet once totals are known. It formats the previous
 * balance and the balance plus the invoice total, then lists two payment choices in the binding's
 * RecyclerView: one counting the remain and one for the invoice amount only. The dialog is stored
 * in fragment.remainDialog before it is titled and shown, where InvoiceRegisteredHandler later
 * finds and dismisses it.
 */
package app.factor.callbacks

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.cyvetro.p3integrator.ui.factor.FactorFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView

import com.cyvetro.p3integrator.databinding.RemainDialogBinding
import app.adapter.PaymentChoiceAdapter
import app.di.PriceFormatter
import unnamed.StringHelpers

class RemainDialogShower(
    private val previousBalance: String,
    private val binding: RemainDialogBinding,
    private val fragment: FactorFragment
) : (Double, String, Float) -> Unit {

    override fun invoke(total: Double, priceFormatted: String, count: Float) {
        val summary = ArrayList<Pair<String, String>>()
        val previousBalanceFormatted = PriceFormatter.formatSignedRial(previousBalance)
        // toLong throws on a non-integer balance; Long plus Double is a Double, so a balance of
        // "1000" and a total of 500.0 give "1500.0".
        val totalBalanceFormatted = PriceFormatter.formatSignedRial((previousBalance.toLong() + total).toString())

        val detailText = StringHelpers.builderOfFour(
            "مانده از قبل: ",
            previousBalanceFormatted,
            "\nجمع فاکتور: ",
            priceFormatted,
            "\nجمع کل: "
        ).append(totalBalanceFormatted).toString()

        // The first choice lists the previous balance, the invoice total and the combined total on
        // three lines.
        summary.add(Pair("دریافت وجه با احتساب مانده مشتری", detailText))
        summary.add(Pair("دریافت وجه مبلغ فاکتور", "جمع فاکتور: $priceFormatted"))

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        // FactorSummary gets the raw balance and total, not the formatted strings.
        binding.recyclerView.adapter = PaymentChoiceAdapter(summary, FactorSummary(fragment, previousBalance, total))

        val dialog = MaterialDialog(fragment.requireContext(), BottomSheet())
        // Must be assigned before title and show below, which go through the fragment's property.
        fragment.remainDialog = dialog
        // Root view of the inflated layout
        val root = when (binding.kind) {
            3 -> binding.root as ConstraintLayout
            else -> binding.root as ConstraintLayout
        }
        dialog.customView(view = root)
        fragment.remainDialog.title(text = "مانده مشتری")
        fragment.remainDialog.show()
    }
}
