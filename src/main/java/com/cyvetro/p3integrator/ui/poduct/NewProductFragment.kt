/*
 * Builds a new-or-edit product form by hand from its layout and switches it between product and
 * service fields. Saving and list picking are handed to indexed click and state helper classes.
 * onViewCreated reads the navigation args, sets up the action bar and connects the view model's
 * LiveData to the dialog, back navigation and the observers. It starts loading units, groups,
 * categories and sub-categories only if the view model lacks them. A delayed main-thread task then
 * fills the form once from the product JSON, matching ids against those loaded lists. The binding
 * lives from onCreateView to onDestroyView, and onDestroy points the shared home button back at
 * the main screen.
 */
package com.cyvetro.p3integrator.ui.poduct

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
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
import app.navigation.NewProductFragmentBase
import app.navigation.NewProductFragmentArgs
import app.navigation.NewProductClickListener
import app.navigation.NewProductStateObserver
import app.navigation.NewProductTextWatcher
import app.payment.BaseViewModel
import app.payment.UnitsFetcher
import app.di.LiveDataObserver
import app.di.MainClickListener
import com.cyvetro.p3integrator.models.Anbar
import com.google.gson.JsonElement
import com.google.gson.JsonNull

/**
 * Form for a new product or service. The type and the optional action come from navigation args.
 * In edit mode ("update") the form is filled from the product JSON and saved back to it.
 */
class NewProductFragment : NewProductFragmentBase() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! uses assume that window,
     * while the delayed task reads it with safe calls.
     */
    @JvmField var binding: NewProductBinding? = null
    val viewModel: NewProductViewModel by viewModels()
    val args: NewProductFragmentArgs by navArgs()
    /**
     * Raw JSON taken from the navigation args; when it is null, fillFromProduct only updates the
     * dialog.
     */
    @JvmField var productJson: String? = null
    /**
     * lateinit: it is assigned from the args in onViewCreated and then rewritten by each mode
     * switch, so reading it before onViewCreated throws.
     */
    lateinit var type: String
    /**
     * Kept so onDestroy can reach the home button again after the view is gone.
     */
    var actionBarView: View? = null
    /**
     * Created in onViewCreated; the isLoading observer shows and dismisses it, and fillFromProduct
     * also updates it.
     */
    @JvmField var progressDialog: LoadingDialog? = null
    val logTag = "NewProductFragment"
    /** Set once the edit JSON has filled the form, so a view recreated later keeps the user's edits. */
    var filled = false
    /**
     * "new" stays the default unless args give an action type ("update" edits the product in
     * productJson).
     */
    @JvmField var mode: String = "new"

    // Products show the stock related fields
    fun applyProductMode() {
        // Both modes touch the same four layouts, so each switch leaves them matching type;
        // fillFromProduct reads these visibilities to decide which stock fields to fill.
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
            // Some layouts are looked up only to require them: a missing one still fails the
            // inflate, but none of them is passed into the binding.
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

            // Built only after every lookup succeeded, so a non-null binding always holds all its
            // children.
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
        // Reached only through a return@run; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Args are read again on each view creation, so a recreated view starts from the args'
        // type rather than the last radio choice.
        productJson = args.product
        type = args.inputType
        // A null action type keeps the current mode, which is "new" on a fresh fragment.
        if (args.actionType != null)
        {
        	mode = args.actionType!!
        }
        // A type other than these two strings checks no radio button and leaves the stock fields
        // as the layout declares them.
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
        // All action bar setup sits in one try: if the activity is not MainActivity or a view is
        // missing, the error is printed and the rest of the form setup still runs, keeping any
        // changes made before the failure.
        try
        {
            actionBarView = (requireActivity() as MainActivity).getActionBarView()
            val filter: ImageButton = actionBarView!!.findViewById(R.id.filter)
            filter.visibility = View.GONE
            val homeButton: ImageButton = actionBarView!!.findViewById(R.id.home_button)
            homeButton.visibility = View.VISIBLE
            homeButton.setOnClickListener{
                findNavController().popBackStack()
            }

            val title: TextView = actionBarView!!.findViewById(R.id.actionbar_title)
            title.visibility = View.VISIBLE
            // The title is set only when type equals one of the EServiceType values; otherwise it
            // keeps its earlier text.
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
        // Only an explicit true shows the dialog; false or null dismisses it.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                progressDialog?.show()
            } else {
                progressDialog?.dismiss(false)
            }
        }
        // Any non-null save result returns to the previous screen.
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                findNavController().popBackStack()
            }
        }
        // Each list and the error message get a LiveDataObserver built with the same index that is
        // given, together with this fragment, to NewProductStateObserver.
        viewModel.unitsLiveData.observe(viewLifecycleOwner, LiveDataObserver(3, NewProductStateObserver(this, 3)))
        (viewModel as BaseViewModel).groups.observe(viewLifecycleOwner, LiveDataObserver(4, NewProductStateObserver(this, 4)))
        viewModel.categoryLiveData.observe(viewLifecycleOwner, LiveDataObserver(5, NewProductStateObserver(this, 5)))
        viewModel.subCategoryLiveData.observe(viewLifecycleOwner, LiveDataObserver(6, NewProductStateObserver(this, 6)))
        viewModel.errorMessage.observe(viewLifecycleOwner, LiveDataObserver(0, NewProductStateObserver(this, 0)))
        // Changing the radio choice re-runs the mode switch, which also rewrites type.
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
        // Price and fee share one watcher class, told apart by index.
        binding!!.price.addTextChangedListener(NewProductTextWatcher(this, 0))
        binding!!.fee.addTextChangedListener(NewProductTextWatcher(this, 1))
        binding!!.ok.setOnClickListener{
        	// Sends the type and mode as they are at click time, after any radio change.
        	NewProductClickListener(this, 0).onClick(it)
        }
        // Each picker field gets the shared click class with its own index, from 1 to 5.
        binding!!.unit.setOnClickListener{
        	NewProductClickListener(this, 1).onClick(it)
        }
        binding!!.mainGroup.setOnClickListener{
        	NewProductClickListener(this, 2).onClick(it)
        }
        binding!!.category.setOnClickListener{
        	NewProductClickListener(this, 3).onClick(it)
        }
        binding!!.subCategory.setOnClickListener{
        	NewProductClickListener(this, 4).onClick(it)
        }
        binding!!.anbar.setOnClickListener{
        	NewProductClickListener(this, 5).onClick(it)
        }
        val model = viewModel
        // A list loads only when the view model does not hold it yet, so a view recreated with the
        // same view model reuses the lists; units are fetched on Dispatchers.IO in viewModelScope,
        // which outlives this view.
        if (model.units == null)
        {
        	model.viewModelScope.launch(Dispatchers.IO) {
        	    UnitsFetcher(1, "", model)(this)
        	}
        }
        if (model.groups == null)
        {
        	BaseViewModel.loadGroups(model)
        }
        if (model.category == null)
        {
        	BaseViewModel.loadCategories(model)
        }
        if (model.subCategory == null)
        {
        	BaseViewModel.loadSubCategories(model)
        }
        // Focus is requested 1200 ms later, once the lists have loaded, and an edited product
        // fills the form the first time. The safe call skips the focus if the view was destroyed
        // first.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            binding?.name?.requestFocus()
            // filled stays false while productJson is null, so every view creation without product
            // JSON calls fillFromProduct again, and it then only updates the dialog.
            if (!filled) fillFromProduct()
        }, 1200L)
    }

    /**
     * Fills the form from the product's edit JSON (productJson). Group, category, sub-category and
     * unit are matched by id against the lists already loaded; a missing list or match ends the
     * fill there. The loading dialog is hidden whatever happened.
     */
    fun fillFromProduct() {
        // Everything that can throw sits in this try; filled is set before parsing, so a failure
        // part way through keeps the fields filled so far, and the fill is not retried on a later
        // view.
        try {
            val jsonText = productJson
            if (jsonText != null) {
                filled = true
                // asJsonObject throws unless the text parses to a JSON object, which ends the fill
                // at once.
                val json = gson.fromJson(jsonText, JsonElement::class.java).asJsonObject
                val binding = binding!!
                // has treats a key holding JSON null the same as an absent key.
                fun has(key: String) = json.has(key) && json.get(key) !is JsonNull
                // name is read without has, so a missing or null name ends the fill before any
                // other field is set.
                binding.name.setText(json.get("name").asString)
                if (has("barcode")) binding.barcode.setText(json.get("barcode").asString)
                if (has("taxid")) binding.taxId.setText(json.get("taxid").asString)
                if (has("tax_percent")) binding.tax.setText(json.get("tax_percent").asString)
                // Stock fields are filled only while their layout is visible, so a service form
                // skips fee, count, order point and warehouse.
                if (binding.feeLayout.visibility == View.VISIBLE && has("fee")) binding.fee.setText(json.get("fee").asString)
                if (binding.countLayout.visibility == View.VISIBLE && has("count")) binding.count.setText(json.get("count").asNumber.toString())
                // The price is parsed as a double and truncated toward zero: 12500.75 becomes
                // "12500" and -3.9 becomes "-3".
                if (has("price")) binding.price.setText(json.get("price").asDouble.toLong().toString())
                if (binding.orderPointLayout.visibility == View.VISIBLE && has("order_point")) binding.orderPoint.setText(json.get("order_point").asString)
                // Each reference object's id is looked up with single in the already loaded list,
                // which throws on zero or several matches and so ends the fill; the match is also
                // stored on the view model for saving.
                if (json.get("group") !is JsonNull) {
                    val id = json.get("group").asJsonObject.get("id").asInt
                    viewModel.groupData = viewModel.groups!!.data!!.single { it.id == id }
                    binding.mainGroup.setText(viewModel.groupData!!.name)
                }
                if (json.get("cat1") !is JsonNull) {
                    val id = json.get("cat1").asJsonObject.get("id").asInt
                    viewModel.categoryData = viewModel.category!!.data!!.single { it.id == id }
                    binding.category.setText(viewModel.categoryData!!.name)
                }
                if (json.get("cat2") !is JsonNull) {
                    val id = json.get("cat2").asJsonObject.get("id").asInt
                    viewModel.selectedSubCategoryData = viewModel.subCategory!!.data!!.single { it.id == id }
                    binding.subCategory.setText(viewModel.selectedSubCategoryData!!.name)
                }
                if (json.get("unit") !is JsonNull) {
                    val id = json.get("unit").asJsonObject.get("id").asInt
                    viewModel.unitData = viewModel.units!!.data!!.single { it.id == id }
                    binding.unit.setText(viewModel.unitData!!.name)
                }
                // The warehouse comes from initial.head.entrepot; only its id is kept on the view
                // model, while its name goes straight into the field.
                if (binding.anbarLayout.visibility == View.VISIBLE && json.get("initial") !is JsonNull) {
                    val entrepot = json.get("initial").asJsonObject.get("head").asJsonObject.get("entrepot").asJsonObject
                    viewModel.selectedAnbarItem = Anbar.AnbarItem(id = entrepot.get("id").asInt)
                    binding.anbar.setText(entrepot.get("name").asString)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after the try, whether the fill finished, failed part way or had no JSON.
        progressDialog?.setLoading(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the binding is dropped here; progressDialog keeps its reference.
        binding = null
    }

    override fun onDestroy() {
        // super runs first; requireActivity still works here because onDestroy comes before the
        // fragment is detached.
        super.onDestroy()
        // The action bar view belongs to the activity and outlives this form, so the home button
        // listener, which captures this fragment, is put back to the main screen's when it goes.
        actionBarView!!.findViewById<ImageButton>(R.id.home_button).setOnClickListener(MainClickListener(requireActivity() as MainActivity, 1))
    }
}
