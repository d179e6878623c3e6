package com.cyvetro.p3integrator.ui.poduct

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import bindings.NewProductBinding
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EServiceType
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.factor.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newproduct.BaseNewProductFragment
import app.navigation.NewProductFragmentArgs

/**
 * Form for a new product or service. The type and the optional action come from navigation args.
 * In edit mode, the form switches back to "new" as soon as price or fee is edited.
 */
class NewProductFragment : BaseNewProductFragment() {
    var binding: NewProductBinding? = null
    val viewModel: NewProductViewModel by viewModels()
    val args: NewProductFragmentArgs by navArgs()
    var productId: String? = null
    lateinit var type: String
    var actionBarView: View? = null
    var progressDialog: LoadingDialog? = null
    /**
     * "new" stays the default unless args give an action type. An arriving response switches it to
     * "retrieve_and_edit", and editing price or fee switches it back.
     */
    var mode: String = "new"

    // Products show the stock related fields
    fun applyProductMode() {
        type = "product"
        binding!!.orderPointLayout.visibility = View.VISIBLE
        binding!!.feeLayout.visibility = View.VISIBLE
        binding!!.countLayout.visibility = View.VISIBLE
        binding!!.anbarLayout.visibility = View.VISIBLE
    }

    // Services hide the stock related fields
    fun applyServiceMode() {
        type = "service"
        binding!!.orderPointLayout.visibility = View.GONE
        binding!!.feeLayout.visibility = View.GONE
        binding!!.countLayout.visibility = View.GONE
        binding!!.anbarLayout.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_new_product, container, false)
        // Yields the id of the first required child that is missing; otherwise the root view is returned from inside
        val missingId: Int = run {
            val anbar = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.anbar)
                ?: return@run R.id.anbar
            val anbarLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.anbar_layout)
                ?: return@run R.id.anbar_layout
            val barcode = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.barcode)
                ?: return@run R.id.barcode
            // Some container lookups are not kept. They only make inflation fail early when the
            // layout lacks them.
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.barcode_layout)
                ?: return@run R.id.barcode_layout
            val category = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.category)
                ?: return@run R.id.category
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.category_layout)
                ?: return@run R.id.category_layout
            val count = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.count)
                ?: return@run R.id.count
            val countLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.count_layout)
                ?: return@run R.id.count_layout
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.faree_group_layout)
                ?: return@run R.id.faree_group_layout
            val fee = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.fee)
                ?: return@run R.id.fee
            val feeLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.fee_layout)
                ?: return@run R.id.fee_layout
            val mainGroup = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.main_group)
                ?: return@run R.id.main_group
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.main_group_layout)
                ?: return@run R.id.main_group_layout
            val name = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.name)
                ?: return@run R.id.name
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.name_layout)
                ?: return@run R.id.name_layout
            val ok = ViewBindings.findChildViewById<MaterialButton>(view, R.id.ok)
                ?: return@run R.id.ok
            val orderPoint = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.order_point)
                ?: return@run R.id.order_point
            val orderPointLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.order_point_layout)
                ?: return@run R.id.order_point_layout
            val price = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.price)
                ?: return@run R.id.price
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.price_layout)
                ?: return@run R.id.price_layout
            val product = ViewBindings.findChildViewById<RadioButton>(view, R.id.product)
                ?: return@run R.id.product
            val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radio_group)
                ?: return@run R.id.radio_group
            val service = ViewBindings.findChildViewById<RadioButton>(view, R.id.service)
                ?: return@run R.id.service
            val subCategory = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.sub_category)
                ?: return@run R.id.sub_category
            val tax = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.tax)
                ?: return@run R.id.tax
            val taxId = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.tax_id)
                ?: return@run R.id.tax_id
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tax_id_layout)
                ?: return@run R.id.tax_id_layout
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tax_layout)
                ?: return@run R.id.tax_layout
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_layout)
                ?: return@run R.id.top_layout
            val unit = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.unit)
                ?: return@run R.id.unit
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.unit_layout)
                ?: return@run R.id.unit_layout

            binding = NewProductBinding(
                view as ConstraintLayout,
                anbar,
                anbarLayout,
                barcode,
                category,
                count,
                countLayout,
                fee,
                feeLayout,
                mainGroup,
                name,
                ok,
                orderPoint,
                orderPointLayout,
                price,
                product,
                radioGroup,
                service,
                subCategory,
                tax,
                taxId,
                unit
            )
            return binding!!.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productId = args.product
        type = args.inputType
        if (args.actionType != null)
        {
        	mode = args.actionType!!
        }
        // Any other type leaves no radio button checked and the fields at their layout visibility.
        // The lateinit type still holds the arg value.
        when (type) {
            "product" -> {
                binding!!.product.isChecked = true
                applyProductMode()
            }
            "service" -> {
                binding!!.service.isChecked = true
                applyServiceMode()
            }
        }
        // The action bar setup needs the host to be MainActivity with these view ids. Any failure
        // is only printed, so the rest of the form is still wired up.
        try
        {
            val actionbar = requireActivity() as MainActivity
            actionBarView = actionbar.getActionBarView()
            val filter: ImageButton = actionBarView!!.findViewById(R.id.filter)
            filter.visibility = View.GONE
            val homeButton: ImageButton = actionBarView!!.findViewById(R.id.home_button)
            homeButton.visibility = View.VISIBLE
            homeButton.setOnClickListener{
                findNavController().popBackStack()
            }

            val title: TextView = actionBarView!!.findViewById(R.id.actionbar_title)
            title.visibility = View.VISIBLE
            // The title is set only when type equals one of the EServiceType values. Otherwise it
            // keeps its previous text.
            when (type)
            {
            	EServiceType.SERVICE.value -> title.text = "خدمت جدید"
            	EServiceType.PRODUCT.value -> title.text = "کالای جدید"
            }

        }catch(exception: Exception)
        {
            exception.printStackTrace()
        }
        progressDialog = LoadingDialog(requireContext())
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                progressDialog?.show()
            } else {
                progressDialog?.dismiss(false)
            }
        }
        viewModel.response.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // A loaded record puts the form into edit mode, which the price and fee watchers
                // below rely on.
                mode = "retrieve_and_edit"
            }
        }
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Any non-null save result closes the form, whatever its content.
                findNavController().popBackStack()
            }
        }
        viewModel.selectedGroup.observe(viewLifecycleOwner) { group ->
            binding?.mainGroup?.setText(group?.toString())
        }
        viewModel.selectedCategory.observe(viewLifecycleOwner) { category ->
            binding?.category?.setText(category?.toString())
        }
        viewModel.selectedSubCategory.observe(viewLifecycleOwner) { subCategory ->
            binding?.subCategory?.setText(subCategory?.toString())
        }
        viewModel.selectedWarehouse.observe(viewLifecycleOwner) { warehouse ->
            binding?.anbar?.setText(warehouse?.toString())
        }
        viewModel.message.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        // Switching the radio changes both the field visibility and the type that save() will
        // receive.
        binding!!.radioGroup.setOnCheckedChangeListener{ _, checkedId ->
            when (checkedId) {
                R.id.product -> {
                    applyProductMode()
                }

                R.id.service -> {
                    applyServiceMode()
                }
            }
        }
        binding!!.price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Editing the price of a retrieved record changes the button text and resets mode to
            // "new", so the next save goes out as "new". Once mode is "new" this does nothing.
            override fun afterTextChanged(s: Editable?) {
                if (mode == "retrieve_and_edit")
                {
                    binding?.ok?.text = "ذخیره"
                    mode = "new"
                }
            }
        })
        binding!!.fee.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Same reset as the price watcher, so editing either price or fee ends edit mode.
            override fun afterTextChanged(s: Editable?) {
                if (mode == "retrieve_and_edit")
                {
                    binding?.ok?.text = "ذخیره"
                    mode = "new"
                }
            }
        })
        binding!!.ok.setOnClickListener{
        	// Sends the type and mode as they are at click time, after any radio change or edit
        	// reset.
        	viewModel.save(type, mode)
        }
        binding!!.unit.setOnClickListener{
        	viewModel.selectUnit()
        }
        binding!!.mainGroup.setOnClickListener{
        	viewModel.selectGroup()
        }
        binding!!.category.setOnClickListener{
        	viewModel.selectCategory()
        }
        binding!!.subCategory.setOnClickListener{
        	viewModel.selectSubCategory()
        }
        binding!!.anbar.setOnClickListener{
        	viewModel.selectWarehouse()
        }
        val model = viewModel
        // Each list loads only while still null, so a recreated view reuses what the view model
        // already holds. Units are fetched off the main thread with an empty query.
        if (model.units == null)
        {
        	model.viewModelScope.launch(Dispatchers.IO) {
        	    model.fetchUnits("")
        	}
        }
        if (model.groups == null)
        {
        	model.loadGroups()
        }
        if (model.category == null)
        {
        	model.loadCategories()
        }
        if (model.subCategory == null)
        {
        	model.loadSubCategories()
        }
        // Focus is requested 1200 ms later. The safe call skips it if the view was destroyed
        // first.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            binding?.name?.requestFocus()
        }, 1200L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The action bar view belongs to the activity and outlives this view, so the home button
        // listener, which captures this fragment, is cleared.
        actionBarView!!.findViewById<ImageButton>(R.id.home_button).setOnClickListener(null)
        binding = null
    }
}
