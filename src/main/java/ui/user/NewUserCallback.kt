package ui.user

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.ui.user.NewUserFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * kind selects the handling: 0 toasts a String result, 1 toggles loading, 2 (added) and others
 * (updated) react to a Boolean.
 */
class NewUserCallback(private val fragment: NewUserFragment, private val kind: Int): (Any?) -> Unit {
    override fun invoke(result: Any?) {


        when (kind) {


            0 ->

           (result as String?)?.let {

               // Empty and null messages show nothing.
               when (it) {


                   "" -> {

                   }

                   else -> {

                       Toast.makeText(fragment.requireContext(), it,
                           Toast.LENGTH_SHORT).show()

                       // Resetting to null keeps the same message from being shown again; null is
                       // skipped by the ?.let above.
                       fragment.viewModel.toastMessage.value = null

                   }

               }

           }


            1 -> handleResult(result as Boolean?)
            2 -> handleResult(result as Boolean?)
            else -> handleResult(result as Boolean?)
        }

    }


    fun handleResult(value: Boolean?) {

        when (kind) {

            1 -> {
                // A null result throws here.
                fragment.loadingDialog?.setLoading(value!!)
            }


            // A saved (2) or updated (3) customer: toast, leave the form and clear the flag. The
            // null the handler posts back is skipped.
            2 -> if (value != null) fragment.lifecycleScope.launch(Dispatchers.Main, block = UserSaveHandler(value, fragment, null) as suspend CoroutineScope.() -> Unit)

            else -> if (value != null) fragment.lifecycleScope.launch(Dispatchers.Main, block = UserUpdateHandler(value, fragment, null) as suspend CoroutineScope.() -> Unit)

        }

    }

}
