/*
 * One OnClickListener class serves two buttons, chosen by kind. Kind 1 pops the back stack of the
 * target fragment, and kind 4 validates the person form held by the target and sends it. The
 * target is typed Any and cast on each click, so a target of the wrong type throws
 * ClassCastException only when clicked. Any other kind makes the click do nothing.
 */
package ui.user

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.cyvetro.p3integrator.ui.user.NewUserFragment
import com.google.android.material.textfield.TextInputEditText
import android.widget.AutoCompleteTextView
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; kind picks the target. 1: a list screen's home
 * button goes back. 4: the person form's save button.
 */
class NavigateUpOrSaveCustomerListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> (target as Fragment).findNavController().navigateUp()
            4 -> saveCustomer(target as NewUserFragment)
        }
    }

    /**
     * Mobile and a first or last name are required (the server refuses a person without them);
     * a missing one is marked on its field and nothing is sent. The body is added as a new person,
     * or, when the form was opened with a customer, sent as that customer's update.
     */
    private fun saveCustomer(fragment: NewUserFragment) {
        // A null binding ends the click with nothing checked, marked or sent.
        val binding = fragment.binding ?: return
        val firstname = (binding.name as TextInputEditText).text.toString().trim()
        val lastname = (binding.family as TextInputEditText).text.toString().trim()
        val mobile = (binding.mobile as TextInputEditText).text.toString().trim()
        // Both checks run before returning, so every missing field is marked in one click rather
        // than only the first.
        var valid = true
        // Either name is enough: a first name with an empty last name passes, and the check fails
        // only when both are empty.
        if (firstname.isEmpty() && lastname.isEmpty()) {
            (binding.name as TextInputEditText).error = "فیلد اجباری"
            valid = false
        }
        if (mobile.isEmpty()) {
            (binding.mobile as TextInputEditText).error = "فیلد اجباری"
            valid = false
        }
        if (!valid) return

        val body = JsonObject()
        body.addProperty("gender", fragment.gender)
        body.addProperty("firstname", firstname)
        body.addProperty("lastname", lastname)
        body.addProperty("national_code", (binding.nationalCode as TextInputEditText).text.toString().trim())
        body.addProperty("mobile", mobile)
        body.addProperty("phone", (binding.phone as TextInputEditText).text.toString().trim())
        body.addProperty("email", (binding.email as TextInputEditText).text.toString().trim())
        body.addProperty("postal_code", (binding.postalCode as TextInputEditText).text.toString().trim())
        // The financial code, opening balance and account status are not prefilled when editing,
        // so they are sent only when given (an absent key leaves the stored value).
        val code = (binding.financialCode as TextInputEditText).text.toString().trim()
        if (code.isNotEmpty()) body.addProperty("code", code)
        val balance = (binding.remain as TextInputEditText).text.toString().trim()
        if (balance.isNotEmpty()) body.addProperty("balance", balance)
        // Any other label, including an empty field, adds no balanceType key at all.
        when ((binding.accountStatus as AutoCompleteTextView).text.toString()) {
            "بدهکار" -> body.addProperty("balanceType", "debtor")
            "بستانکار" -> body.addProperty("balanceType", "creditor")
        }

        val viewModel = fragment.viewModel
        val customer = fragment.customer
        // The request runs on Dispatchers.IO inside the view model's scope, so the click returns
        // at once and nothing here waits for or reports the outcome.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // For an edited customer with a null id, the !! throws NullPointerException inside the
            // coroutine before any request is made.
            if (customer == null) viewModel.addCustomer(body) else viewModel.updateCustomer(customer.id!!, body)
        }
    }
}
