/*
 * Shows a form for creating a person or editing a passed Customer. The binding holds fifteen views
 * and is built by hand from fragment_new_user. onViewCreated sets the title and creates a
 * LoadingDialog. It then attaches four view-model observers, the gender radio listener, the
 * account-status dropdown with its text watcher, and the register button listener, all of which
 * receive this fragment. Last, it fills the fields from the navigation arguments when a customer
 * is present. gender and customer are public fields holding the chosen radio option and the record
 * being edited, so the helper objects given the fragment can reach them.
 */
package com.cyvetro.p3integrator.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.models.invoice.Customer
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import app.publiclist.SearchTextWatcher
import databinding.FragmentNewUserBinding
import app.factor.LoadingDialog
import ui.user.NewUserFragmentArgs
import app.navigation.RadioCheckListener
import ui.user.HiltFragment
import ui.user.NewUserCallback
import app.di.LiveDataObserver
import ui.user.NavigateUpOrSaveCustomerListener

class NewUserFragment : HiltFragment() {

    companion object {
        const val defaultIndex = 0
    }

    var binding: FragmentNewUserBinding? = null
    /**
     * Null until onViewCreated; a new dialog is created each time the view is created.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Stays null for a new person; it is set only when the arguments carry a customer to edit.
     */
    var customer: Customer? = null
    val viewModel: NewUserViewModel by viewModels()
    var lastText = ""
    /** The gender radio choice (RadioCheckListener); the layout starts on "man". */
    @JvmField var gender = "man"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(R.layout.fragment_new_user, container, false)
        // Every bound view is required; the first missing one is reported
        var missingId = R.id.account_status
        // The lookups run in alphabetical order of id name, so when several views are missing the
        // first alphabetically is reported. For example, with both email and phone absent,
        // missingId is email at the throw.
        val accountStatus = ViewBindings.findChildViewById<AutoCompleteTextView>(root, R.id.account_status)
        if (accountStatus != null) {
            missingId = R.id.company
            val company = ViewBindings.findChildViewById<RadioButton>(root, R.id.company)
            if (company != null) {
                missingId = R.id.email
                val email = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.email)
                if (email != null) {
                    missingId = R.id.family
                    val family = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.family)
                    if (family != null) {
                        missingId = R.id.financial_code
                        val financialCode = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.financial_code)
                        if (financialCode != null) {
                            missingId = R.id.man
                            val man = ViewBindings.findChildViewById<RadioButton>(root, R.id.man)
                            if (man != null) {
                                missingId = R.id.mobile
                                val mobile = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.mobile)
                                if (mobile != null) {
                                    missingId = R.id.name
                                    val name = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.name)
                                    if (name != null) {
                                        missingId = R.id.national_code
                                        val nationalCode = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.national_code)
                                        if (nationalCode != null) {
                                            missingId = R.id.phone
                                            val phone = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.phone)
                                            if (phone != null) {
                                                missingId = R.id.postal_code
                                                val postalCode = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.postal_code)
                                                if (postalCode != null) {
                                                    missingId = R.id.radio_group
                                                    val radioGroup = ViewBindings.findChildViewById<RadioGroup>(root, R.id.radio_group)
                                                    if (radioGroup != null) {
                                                        missingId = R.id.register
                                                        val register = ViewBindings.findChildViewById<MaterialButton>(root, R.id.register)
                                                        if (register != null) {
                                                            missingId = R.id.remain
                                                            val remain = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.remain)
                                                            if (remain != null) {
                                                                missingId = R.id.woman
                                                                val woman = ViewBindings.findChildViewById<RadioButton>(root, R.id.woman)
                                                                if (woman != null) {
                                                                    // fragment_new_user's root must be a
                                                                    // ConstraintLayout, or this cast throws a
                                                                    // ClassCastException.
                                                                    val layout = root as ConstraintLayout
                                                                    // Arguments are positional and must follow the
                                                                    // constructor's order; swapping two views of the
                                                                    // same type would compile but bind the wrong fields.
                                                                    binding = FragmentNewUserBinding(
                                                                        layout, accountStatus,
                                                                        company, email, family, financialCode, man, mobile,
                                                                        name, nationalCode, phone, postalCode, radioGroup, register,
                                                                        remain, woman
                                                                    )
                                                                    return layout
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the first absent view for
        // the error message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A host that is not MainActivity, or a missing title view, is only printed; the form
        // setup below still runs.
        try {
            val mainActivity = requireActivity() as MainActivity
            val title = mainActivity.getActionBarView().findViewById<TextView>(R.id.actionbar_title)
            title.visibility = VISIBLE
            title.text = "شخص جدید"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The dialog uses the current context, so it is recreated for every new view rather than
        // reused across hosts.
        loadingDialog = LoadingDialog(requireContext())
        // All four observers follow viewLifecycleOwner and are removed with the view. They share
        // the first LiveDataObserver argument 13, and each gets its own NewUserCallback index: 0
        // toastMessage, 1 isLoading, 2 saveResult, 3 updateResult.
        viewModel.toastMessage.observe(viewLifecycleOwner, LiveDataObserver(13, NewUserCallback(this, 0)))
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver(13, NewUserCallback(this, 1)))
        viewModel.saveResult.observe(viewLifecycleOwner, LiveDataObserver(13, NewUserCallback(this, 2)))
        viewModel.updateResult.observe(viewLifecycleOwner, LiveDataObserver(13, NewUserCallback(this, 3)))

        // Radio Group
        (binding!!.radioGroup as RadioGroup)
            .setOnCheckedChangeListener(RadioCheckListener(this, 1))

        // Dropdown
        val autoList = arrayOf("بدهکار", "بستانکار")
        // select_dialog_item is a platform layout; the dropdown offers exactly the two fixed
        // entries in autoList.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.select_dialog_item, autoList)
        (binding!!.accountStatus as AutoCompleteTextView).setAdapter(adapter)
        (binding!!.accountStatus as AutoCompleteTextView)
            .addTextChangedListener(SearchTextWatcher(5, this))

        (binding!!.register as MaterialButton).setOnClickListener(NavigateUpOrSaveCustomerListener(4, this))

        // Without arguments the form stays empty, and gender keeps its initial "man".
        val bundle = arguments
        if (bundle != null) {
            val args = NewUserFragmentArgs.fromBundle(bundle)

            // A non-null customer switches the form to editing: the record is kept in customer and
            // copied into the fields. accountStatus and remain are not filled from it.
            if (args.customer != null) {
                customer = args.customer
                binding!!.apply {
                    // The radio listener is attached above, so checking a button here passes
                    // through it, as a user tap would. A gender other than the three listed
                    // matches no branch and leaves the layout's initial choice.
                    when (customer!!.gender) {
                        "company" -> (company as RadioButton).isChecked = true
                        "woman" -> (woman as RadioButton).isChecked = true
                        "man" -> (man as RadioButton).isChecked = true
                    }
                    (name as TextInputEditText).setText(customer!!.firstname)
                    (family as TextInputEditText).setText(customer!!.lastname)
                    (nationalCode as TextInputEditText).setText(customer!!.nationalCode)
                    (mobile as TextInputEditText).setText(customer!!.mobile)
                    (phone as TextInputEditText).setText(customer!!.phone)
                    (email as TextInputEditText).setText(customer!!.email)
                    (postalCode as TextInputEditText).setText(customer!!.postalCode)
                }
            }
        }
    }

    /**
     * The binding is cleared so the destroyed view hierarchy is not kept. customer and loadingDialog stay
     * set until the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
