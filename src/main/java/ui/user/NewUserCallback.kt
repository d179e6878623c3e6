package ui.user

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cyvetro.p3integrator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * kind selects the handling: 0 toasts a String result, 1 toggles loading, 2 and others react to a
 * Boolean.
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


    fun handleResult(b1: Boolean?) {

        when (kind) {

            1 -> {
                // A null result throws here.
                fragment.helper?.setLoading(b1!!)
            }


            2 ->
                fragment.lifecycleScope.launch(Dispatchers.Main) {

                // The block runs without cancellation checks from the lifecycle scope.
                withContext(NonCancellable)

                {

                    // true animates the card, false means the customer was saved, null does
                    // nothing.
                    when (b1) {

                        true -> {

                            fragment.binding.mainlyCard.pushIn()

                            return@withContext

                        }


                        false -> {
                            fragment.toast(R.string.msg_new_user_saved)


                            // Notifies the previous screen that a customer was saved.
                            fragment.setFragmentResult(NewUserViewModel.KEY_NEW_CUSTOMER, bundleOf(NewUserViewModel.KEY_NEW_CUSTOMER to true))

                            // Only editing mode leaves the screen after saving; otherwise it stays
                            // open.
                            if (fragment.editingMode == true) {

                                fragment.findNavController().popBackStack()
                                return@withContext
                            }


                            return@withContext
                        }

                        null -> {
                        }

                    }


                }
            }




            else ->
                fragment.lifecycleScope.launch(Dispatchers.Main) {


                withContext(NonCancellable) { when(b1) {


                    // true animates the buttons; false shows the saved message and pops back.
                    true -> {


                        fragment.binding.buttonLayout.pushIn()

                    }


                    false ->

                    {


                        fragment.toast(R.string.msg_new_user_saved)

                        fragment.findNavController().popBackStack()
                    }

                    null -> {
                    }

                }

                }}

        }

    }

}
