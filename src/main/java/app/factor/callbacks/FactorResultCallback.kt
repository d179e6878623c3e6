/*
 * Routes a result by the type fixed at construction. Type 0 shows or hides the fragment's loading
 * dialog. Type 1 treats the result as the customer's remaining balance, inflates the remain layout
 * into a binding and hands a RemainDialogShower to factorManager.computeTotals. Any other type
 * shows a non-empty result as a toast and clears the view model's error message.
 */
package app.factor.callbacks

import com.cyvetro.p3integrator.databinding.RemainDialogBinding
import android.view.LayoutInflater
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.ui.factor.FactorFragment

class FactorResultCallback(
    private val fragment: FactorFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                // A null result makes visible!! throw, and a non-Boolean result fails the cast;
                // neither is caught here.
                val visible = result as Boolean?
                fragment.loadingDialog?.setVisible(visible!!)
            }

            // Both branches cast to String? and onResult dispatches on type again.
            1 -> onResult(result as String?)
            else -> onResult(result as String?)
        }
    }

    private fun onResult(message: String?) {
        when (type) {
            1 -> {
                // This runs before the try, so a null remain throws out of the callback instead of
                // being printed.
                val remain = message!!
                try {
                    val view = LayoutInflater.from(fragment.requireContext())
                        .inflate(R.layout.dialog_remain, null, false)
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                    // findChildViewById returns null when the layout has no such child; the
                    // exception raised then is caught and printed below.
                    if (recyclerView == null) {
                        val resourceName = view.resources.getResourceName(R.id.recycler_view)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                    val binding = RemainDialogBinding(
                        3,
                        view as ConstraintLayout,
                        recyclerView
                    )
                    // The shower keeps remain as the previous balance, and builds and shows the
                    // dialog when computeTotals invokes it with the totals.
                    fragment.factorManager.computeTotals(RemainDialogShower(remain, binding, fragment))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            else -> {
                // Null or empty messages skip both the toast and the reset.
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                    // If the cleared value comes back through this callback, it lands in the empty
                    // check above and shows no blank toast.
                    fragment.viewModel.errorMessage.value = null
                }
            }
        }
    }
}
