/*
 * Builds the screen for starting a new invoice of the current service type. onCreateView binds the
 * layout by hand into binding. onViewCreated then sets up the shared action bar, fills the date
 * and customer fields from factorManager, and sends clicks on each field and on the continue
 * button to SelteRioClickListener with a distinct code. The anbar and continue clicks are gated on
 * earlier choices. viewModel.anbar results go to AnbarLoadCallback, and viewModel.search() is
 * started only after that observer is registered.
 */
package com.cyvetro.p3integrator.ui.factor.sell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.selterio.CreateSelteRioFragmentArgs
import app.selterio.CreateSelteRioFragmentBase
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.models.invoice.Customer
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.FilterDialogView
import saman.zamani.persiandate.PersianDate
import app.di.PersianDateFormatter
import app.di.PriceFormatter.getSetting
import app.di.PriceFormatter.hasSetting
import app.selterio.AnbarLoadCallback
import app.selterio.SelteRioClickListener

class CreateSelteRioFragment : CreateSelteRioFragmentBase() {

    /**
     * Nullable so onDestroyView can drop it; onViewCreated asserts it is non-null.
     */
    @JvmField var binding: FilterDialogView? = null
    /**
     * The activity's action bar view, held only while this fragment's view exists.
     */
    private var toolbar: View? = null

    val viewModel by viewModels<CreateSelteRioViewModel>()
    /**
     * Kept as the lazy holder itself rather than as a delegate, so reads go through navArgs.value.
     */
    val navArgs = navArgs<CreateSelteRioFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Binds the inflated layout by hand; the id of the first missing view is reported.
        val view = inflater.inflate(R.layout.fragment_create_sell_factor, container, false)
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // names that view for the exception below.
        var missingId = R.id.anbar
        val anbar = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.anbar)
        if (anbar != null) {
            missingId = R.id.anbar_layout
            val anbarLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.anbar_layout)
            if (anbarLayout != null) {
                missingId = R.id.continue_button
                val continueButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.continue_button)
                if (continueButton != null) {
                    missingId = R.id.customer
                    val customer = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.customer)
                    if (customer != null) {
                        missingId = R.id.customer_layout
                        val customerLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.customer_layout)
                        if (customerLayout != null) {
                            missingId = R.id.datePicker
                            val datePicker = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.datePicker)
                            if (datePicker != null) {
                                missingId = R.id.datePicker_layout
                                val datePickerLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.datePicker_layout)
                                if (datePickerLayout != null) {
                                    missingId = R.id.dueDate
                                    val dueDate = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.dueDate)
                                    if (dueDate != null) {
                                        missingId = R.id.dueDate_layout
                                        val dueDateLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.dueDate_layout)
                                        if (dueDateLayout != null) {
                                            missingId = R.id.is_calculate_tax
                                            val isCalculateTax = ViewBindings.findChildViewById<CheckBox>(view, R.id.is_calculate_tax)
                                            if (isCalculateTax != null) {
                                                // The cast assumes the layout root is a
                                                // LinearLayout; any other root throws
                                                // ClassCastException.
                                                val root = view as LinearLayout
                                                binding = FilterDialogView(root, anbar, anbarLayout, continueButton,
                                                        customer, customerLayout, datePicker, datePickerLayout,
                                                        dueDate, dueDateLayout, isCalculateTax)
                                                return root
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
        // Reached only when a lookup returned null; getResourceName gives the package-qualified
        // name of that id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local copy, so the listeners below capture this binding instead of re-reading the
        // field that onDestroyView sets to null.
        val binding = binding!!

       // Any failure here is printed and skipped so that the form below is still set up, for
       // example when the activity is not MainActivity or an id is absent from the action bar.
       try {
           toolbar = (requireActivity() as MainActivity).actionBarView
           toolbar!!.findViewById<ImageButton>(R.id.filter).visibility = View.GONE
           toolbar!!.findViewById<ImageButton>(R.id.home_button).visibility = View.VISIBLE
           toolbar!!.findViewById<TextView>(R.id.actionbar_title).apply {
               visibility = View.VISIBLE
               // type!! throws if no type is set, and the catch absorbs that; a type that matches
               // none of the branches leaves the title text unchanged.
               when (factorManager.type!!) {
               EServiceType.SELL.value -> {
                   text = "فاکتور فروش جدید"
               }
               EServiceType.PRE_SELL.value -> {
                   text = "پیش فاکتور جدید"
               }
               EServiceType.SELL_RETURN.value -> {
                   text = "برگشت از فروش جدید"
               }
               EServiceType.PURCHASE_RETURN.value -> {
                   text = "برگشت از خرید جدید"
               }
               EServiceType.PURCHASE.value -> {
                   text = "فاکتور خرید جدید"
               }
           }
        }
       }catch (e:Exception){
           e.printStackTrace()
       }


        // factorManager.date holds the compact "Y/m/d" form while the field shows the long form.
        // Both show today unless the invoice already has a date (picked, or of an invoice being edited).
        val currentJalaliDate = PersianDate()
        // Splits "Y/m/d" into year, month and day; for example "1402/7/15" gives
        // initJalaliDate(1402, 7, 15). A non-numeric part throws NumberFormatException and fewer
        // than three parts throws IndexOutOfBoundsException.
        factorManager.date?.split("/")?.map { it.toInt() }?.let { currentJalaliDate.initJalaliDate(it[0], it[1], it[2]) }
        val dateFormat = PersianDateFormatter("Y/m/d")
        val viewFormat = PersianDateFormatter("l  j  F  Y")
        // The date is written back even when it is unchanged, so factorManager.date is non-null
        // once the view is created.
        factorManager.date = dateFormat.formatDate(currentJalaliDate)
        binding.datePicker.setText(viewFormat.formatDate(currentJalaliDate))

        var customer = factorManager.customer
        customer?.apply {
            binding.customer.setText(name)
        }

        // Each field passes this fragment and its own code to SelteRioClickListener: 0 for
        // customer, 1 for anbar, 2 for date, 3 for due date and 4 for continue.
        binding.customer.setOnClickListener {
            SelteRioClickListener(this, 0).onClick(it)
        }

        binding.anbar.setOnClickListener {
            // An anbar can only be chosen after a customer; otherwise the error is shown on the
            // customer layout instead.
            if (factorManager.customer != null) {
                SelteRioClickListener(this, 1).onClick(it)
            } else {
                binding.customerLayout.error = getString(R.string.customer_not_selected)
            }
        }

        binding.datePicker.setOnClickListener {
            SelteRioClickListener(this, 2).onClick(it)
        }

        binding.dueDate.setOnClickListener {
            SelteRioClickListener(this, 3).onClick(it)
        }

        binding.continueButton.setOnClickListener {
            // The checks run in the order customer, anbar, date, so each click shows only the
            // first missing value; errors already set on other layouts are not cleared here.
            when {
                factorManager.customer == null ->
                    binding.customerLayout.error = getString(R.string.customer_not_selected)
                factorManager.anbarItem == null ->
                    binding.anbarLayout.error = getString(R.string.anbar_not_selected)
                factorManager.date == null ->
                    binding.datePickerLayout.error = getString(R.string.date_not_selected)
                else ->
                    SelteRioClickListener(this, 4).onClick(it)
            }
        }

        // Observed with viewLifecycleOwner, so updates stop at onDestroyView, when binding becomes
        // null.
        viewModel.anbar.observe(viewLifecycleOwner, AnbarLoadCallback(this)::invoke)
      with(requireContext()){
          // The default customer is applied only when the setting exists, the customer field is
          // empty and autoFillCustomer is true; a customer already restored from factorManager is
          // kept.
          if (hasSetting(this, EConst.DEFAULT_CUSTOMER.value)&&binding.customer.text.isNullOrEmpty() )
              if (navArgs.value.autoFillCustomer){
                  val json = getSetting(this, EConst.DEFAULT_CUSTOMER.value, null)
                  // The setting stores the customer as JSON; if it parses to null, reading name
                  // below throws.
                  val defaultCustomer = gson.fromJson(json, Customer::class.java)

                  binding.customer.setText(defaultCustomer.name)
                  // Clears any earlier not-selected error now that a customer is filled in.
                  binding.customerLayout.error = null
                  binding.customer.error = null

                  // Setting this also satisfies the customer checks in the anbar and continue
                  // listeners.
                  factorManager.customer = defaultCustomer
              }

      }

        viewModel.search()


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both references lets the view hierarchy be collected while the fragment
        // instance itself lives on.
        toolbar = null
        binding = null
    }

}
