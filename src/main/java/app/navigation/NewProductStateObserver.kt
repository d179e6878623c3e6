/*
 * One observer class serves several NewProductFragment streams, and kind picks the behaviour. Kind
 * 0 shows error messages and then clears them, kind 1 toggles the progress dialog, and kind 2
 * confirms a save and leaves the screen. Kinds 3 to 6 store the loaded units, groups, categories
 * and subcategories on the view model. Any other kind goes to handleResult, which shows the
 * success toast and navigates up.
 */
package app.navigation

import android.util.Log
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.cyvetro.p3integrator.models.Category
import com.cyvetro.p3integrator.models.Groups
import com.cyvetro.p3integrator.models.SubCategory
import com.cyvetro.p3integrator.models.Units
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment

class NewProductStateObserver(private val fragment: NewProductFragment, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * Only kind 1 reads the value, and it must not be null. Every other kind ignores the value,
     * shows the success toast and pops the back stack.
     */
    fun handleResult(result: Boolean?) {
        when (kind) {
            1 -> {
                fragment.progressDialog?.setLoading(result!!)
            }
            else -> {
                Toast.makeText(fragment.requireContext(), "با موفقیت ثبت شد", Toast.LENGTH_SHORT).show()
                fragment.findNavController().navigateUp()
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null or empty message shows nothing and leaves the stored error untouched.
                val msg = p1 as String?
                if (msg != null && msg.isNotEmpty()) {
                    Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
                    // Clearing the error after the toast keeps the same text from showing again
                    // when observers are notified again.
                    fragment.viewModel.errorMessage.value = null
                }
            }
            1 -> handleResult(p1 as Boolean?)
            2 -> {
                Toast.makeText(fragment.requireContext(), "با موفقیت ثبت شد", Toast.LENGTH_SHORT).show()
                fragment.findNavController().navigateUp()
            }
            3 -> {
                // The cast throws ClassCastException for a value of another type, while a null is
                // stored as null. Kinds 4 to 6 follow the same rule.
                p1 as Units?
                fragment.viewModel.units = p1
                Log.i(fragment.logTag, "Units")
            }
            4 -> {
                p1 as Groups?
                fragment.viewModel.groups = p1
                Log.i(fragment.logTag, "Groups")
            }
            5 -> {
                p1 as Category?
                fragment.viewModel.category = p1
                Log.i(fragment.logTag, "Category")
            }
            6 -> {
                p1 as SubCategory?
                fragment.viewModel.subCategory = p1
                Log.i(fragment.logTag, "SubCategory")
            }
            else -> handleResult(p1 as Boolean?)
        }
        return Unit
    }
}
