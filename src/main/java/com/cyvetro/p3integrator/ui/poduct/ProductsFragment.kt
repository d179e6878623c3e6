/*
 * Shows a paged, searchable product list with filter chips, where the user sets quantities and
 * prices for items in the current factor while a bottom bar keeps totals and action buttons in
 * step. onCreateView binds the layout into ProductsBinding by hand. onViewCreated then sets up the
 * action bar, the view model observers, the listeners and the RecyclerView, and starts the first
 * search and the product group load. Adapter callbacks open input dialogs or change the bar, and
 * then call updateCartSummary. The binding is usable only between onCreateView and onDestroyView,
 * and paging and filter state live in public mutable fields beside helper objects that are
 * constructed with this fragment.
 */
package com.cyvetro.p3integrator.ui.poduct

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.models.Products
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.adapter.ProductListAdapter
import app.callback.ProductListCallback
import databinding.ProductsBinding
import app.di.LiveDataObserver
import app.di.PriceFormatter
import app.factor.LoadingDialog
import app.navigation.FactorSaveObserver
import app.navigation.loadProductGroupsCoroutine
import app.navigation.ProductPriceDialogSubmit
import app.navigation.CartTotalsCallback
import app.navigation.ProductQuantityDialogSubmit
import app.navigation.ProductsClickHandler
import app.navigation.ProductsDataObserver
import app.navigation.ProductsFragmentBase
import app.navigation.ProductsFragmentListeners
import app.navigation.ProductsScrollListener
import app.navigation.ThousandsSeparatorWatcher
import app.publiclist.SearchTextWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductsFragment : ProductsFragmentBase() , ProductListCallback {

    /**
     * Created in onViewCreated and attached to the RecyclerView there, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: LinearLayoutManager
    lateinit var products: List<Products.Product>
    /**
     * Built in onViewCreated from the price permission, the factor manager and this fragment as
     * the ProductListCallback.
     */
    lateinit var adapter: ProductListAdapter
    /**
     * Scoped to the fragment rather than its view, so its LiveData values survive a view
     * recreation, which the null check on products.value in onViewCreated relies on.
     */
    val viewModel: ProductsViewModel by viewModels()
    /**
     * Page number passed to searchProducts; onChipSelected resets it to 1.
     */
    @JvmField var currentPage: Int = 1
    @JvmField var isLoading = false
    @JvmField var searchQuery = ""
    lateinit var loadingDialog: LoadingDialog
    /**
     * Id of the checked chip, or DEFAULT_FILTER_ID when no filter applies.
     */
    @JvmField var selectedChipId = DEFAULT_FILTER_ID
    /**
     * Non-null only from the end of onCreateView until onDestroyView clears it; reading binding
     * outside that window throws NullPointerException, which the callbacks below catch and only
     * print.
     */
    var _binding: ProductsBinding? = null
    val binding get() = _binding!!

    /**
     * A single instance, so onDestroyView removes exactly the listener that onViewCreated added.
     */
    val scrollListener = ProductsScrollListener(this)

    /**
     * Registered in a property initializer, which runs at construction, before the fragment is
     * created, as the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductsFragmentListeners(this))

    companion object {
        const val DEFAULT_FILTER_ID = 0
    }

    /**
     * Example: checking a chip with id 5 stores 5 and searches page 1 with filterId 5; unchecking
     * any chip stores 0 and searches page 1 with no filter.
     */
    fun onChipSelected(chip: Chip, isChecked: Boolean) {
        // A checked chip's id is stored; unchecking one goes back to no filter.
        selectedChipId = if (isChecked) chip.id else DEFAULT_FILTER_ID
        currentPage = 1

        // With no filter, filterId is left out instead of being passed as 0, so the view model's
        // own default applies.
        if (selectedChipId == DEFAULT_FILTER_ID) {
            viewModel.searchProducts(
                page = currentPage
            )
        } else {
            viewModel.searchProducts(
                page = currentPage,
                filterId = selectedChipId
            )
        }
    }


    /**
     * Reads the limit from the product's stock: a count of 12 becomes "12" and then 12.0, and the
     * message shows "12.0". With a null stock or count, toString gives "null", toFloat throws
     * NumberFormatException, and the catch only prints it, so no dialog opens.
     */
    override fun onQuantityClick(position: Int, product: Products.Product) {
        try {
            val maxValue = product.stock?.count.toString().toFloat()
            // Prefills the quantity already held in the factor for this product id.
            val currentQuantity = getFactorManager().getQuantity(product.id)
            MaterialDialog(requireContext()).show {
                title(text = "تعداد کالا")
                message(text = "حداکثر تعداد مجاز: $maxValue عدد")
                // The decimal flag lets fractional quantities be typed. On submit, the entered
                // text goes to ProductQuantityDialogSubmit together with the limit, product and
                // list position.
                input(hint = "تعداد", inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                    prefill = currentQuantity.toString(),
                    callback = ProductQuantityDialogSubmit(maxValue, this@ProductsFragment, product, position))

                positiveButton(text = "تایید")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prefills the price in PriceFormatter's format; a null price leaves the field empty. The
     * submitted text goes to ProductPriceDialogSubmit with the product and its position.
     */
    override fun onPriceClick(position: Int, product: Products.Product) {
        try {
            val price = product.price
            val dialog = MaterialDialog(requireContext())
            dialog.show {
                val priceFormat = price?.let { PriceFormatter.formatNumber(it.toString()) }
                input(hint = "مبلغ", prefill = priceFormat, inputType = InputType.TYPE_CLASS_NUMBER,
                    callback = ProductPriceDialogSubmit(product, this@ProductsFragment, position))
                positiveButton(text = "تایید")
                // getInputField must come after input(), which creates the field; the watcher then
                // reformats the digits while the user types.
                val inputEditText = getInputField()
                inputEditText.addTextChangedListener(ThousandsSeparatorWatcher(inputEditText))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the bar and enables getPrice on every selection. The continue button turns green and
     * enabled only when a selected bank id setting exists.
     */
    override fun onProductSelected(product: Products.Product) {
        try {
            if (PriceFormatter.hasSetting(requireContext(), EConst.SELECTED_BANK_ID.getValue())) {
                binding.continueButton.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_color
                    )
                )
                binding.continueButton.isEnabled = true
            }
            binding.getPrice.isEnabled = true
            binding.buttonLayout.visibility = View.VISIBLE
            updateCartSummary()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Button states follow whether the factor still holds products. When it becomes empty, the bar
     * hides and the continue button turns grey even without a bank setting. Otherwise the totals
     * are recomputed.
     */
    override fun onProductRemoved(position: Int, product: Products.Product) {
        try {
            if (PriceFormatter.hasSetting(requireContext(), EConst.SELECTED_BANK_ID.getValue()))
                binding.continueButton.isEnabled =
                    getFactorManager().products.isNotEmpty()

            binding.getPrice.isEnabled = getFactorManager().products.isNotEmpty()
            if (getFactorManager().products.isEmpty()) {
                binding.buttonLayout.visibility = View.GONE
                binding.continueButton.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_300
                    )
                )
            } else {
                updateCartSummary()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception from the factor manager or the callback is printed and the summary is left as
     * it was.
     */
    fun updateCartSummary() {
        try {

            // Totals are recomputed from the factor's current products and reported through the
            // CartTotalsCallback.
            getFactorManager().computeTotals(CartTotalsCallback(this, 0))

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Looks up each child in turn, setting missingId before every lookup. On the first null, the
     * nesting falls through with that id. Example: if continue_button is absent, missingId is
     * R.id.continue_button when the exception is built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_products, container, false)
        // Bind the layout's views by hand; the first one that is missing is reported by its id
        var missingId = R.id.button_layout
        val buttonLayout = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.button_layout)
        if (buttonLayout != null) {
            missingId = R.id.chip_group
            val chipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.chip_group)
            if (chipGroup != null) {
                missingId = R.id.chip_group_layout
                val chipGroupLayout = ViewBindings.findChildViewById<HorizontalScrollView>(view, R.id.chip_group_layout)
                if (chipGroupLayout != null) {
                    missingId = R.id.continue_button
                    val continueButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.continue_button)
                    if (continueButton != null) {
                        missingId = R.id.get_price
                        val getPrice = ViewBindings.findChildViewById<MaterialButton>(view, R.id.get_price)
                        if (getPrice != null) {
                            missingId = R.id.input_search
                            val inputSearch = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.input_search)
                            if (inputSearch != null) {
                                missingId = R.id.recycler_view
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                                if (recyclerView != null) {
                                    missingId = R.id.refresh
                                    val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh)
                                    if (refresh != null) {
                                        missingId = R.id.sumText
                                        val sumText = ViewBindings.findChildViewById<TextView>(view, R.id.sumText)
                                        if (sumText != null) {
                                            // The layout root must be a ConstraintLayout; any
                                            // other root throws ClassCastException here.
                                            val root = view as ConstraintLayout
                                            _binding = ProductsBinding(
                                                root, buttonLayout, chipGroup, chipGroupLayout, continueButton,
                                                getPrice, inputSearch, recyclerView, refresh, sumText
                                            )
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
        // getResourceName returns the "package:type/entry" form, so the message names the missing
        // view rather than a raw number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Detaching the scroll listener, layout manager and adapter before nulling _binding releases
     * the RecyclerView's references to objects that the fragment itself keeps across view
     * recreations.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.recyclerView.layoutManager = null
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireContext())
        val iranYekanFont = ResourcesCompat.getFont(requireContext(), R.font.iran_yekan_regular)!!
        try {
            // A host other than MainActivity, or a missing action bar view, throws inside the try.
            // It is only printed, and the rest of the setup still runs.
            with((requireActivity() as MainActivity).getActionBarView()) {
                val customTitle = findViewById<TextView>(R.id.actionbar_title)
                val avatar = findViewById<ImageView>(R.id.avatar)
                val filter = findViewById<ImageButton>(R.id.filter)
                findViewById<ImageButton>(R.id.home_button).visibility = View.VISIBLE
                val title = "لیست محصولات"
                avatar.visibility = View.GONE
                filter.visibility = View.GONE
                customTitle.visibility = View.VISIBLE
                customTitle.text = title
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }




        // The result becomes the adapter's first constructor argument.
        val changePriceInMobile = PriceFormatter
            .checkPermission(requireContext(), "changePriceInMobile", getGson(), true)

        adapter = ProductListAdapter(changePriceInMobile, getFactorManager(), this)

        // Each observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. The second ProductsDataObserver argument selects the handling, and isLoading
        // is observed twice, with codes 1 and 3.
        viewModel.isLoading.observe(viewLifecycleOwner
            , LiveDataObserver(10, ProductsDataObserver(this, 1)))

        // A separate ProductsFragmentListeners instance from the one given to resultLauncher.
        binding.refresh.setOnRefreshListener(ProductsFragmentListeners(this))

        viewModel.products.observe(viewLifecycleOwner,
            LiveDataObserver(10, ProductsDataObserver(this, 2)))

        viewModel.isLoading.observe(viewLifecycleOwner,
            LiveDataObserver(10, ProductsDataObserver(this, 3)))

        viewModel.nextPageLiveData.observe(viewLifecycleOwner,
            LiveDataObserver(10, ProductsDataObserver(this, 4)))

        // The same handler class serves both buttons, told apart by code 0 for getPrice and 1 for
        // continue.
        binding.getPrice.setOnClickListener(ProductsClickHandler(this, 0))

        binding.continueButton.setOnClickListener(ProductsClickHandler(this, 1))

        // The bar shows and its buttons change state only when the factor already holds products.
        // With an empty factor they keep the state set in the layout.
        if (viewModel.getFactorManager().products.isNotEmpty()) {
            binding.buttonLayout.visibility = View.VISIBLE
            binding.getPrice.isEnabled = true
            if (PriceFormatter.hasSetting(requireContext(), EConst.SELECTED_BANK_ID.getValue())) {
                binding.continueButton.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_color
                    )
                )
                binding.continueButton.isEnabled = true
            } else {
                // Without a selected bank id, continuing stays disabled even though products
                // exist.
                binding.continueButton.isEnabled = false
            }
        }

        viewModel.productGroups.observe(viewLifecycleOwner,
            LiveDataObserver(10, ProductsDataObserver(this, 5)))

        viewModel.invoiceRegisteredLiveData.observe(viewLifecycleOwner
            , LiveDataObserver(10, FactorSaveObserver(this)))

        viewModel.errorMessage.observe(viewLifecycleOwner,
            LiveDataObserver(10, ProductsDataObserver(this, 0)))

        binding.inputSearch.addTextChangedListener(SearchTextWatcher(3, this))

        // Tells the RecyclerView that adapter content changes do not resize the view itself, so it
        // can skip a full relayout on item updates.
        binding.recyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.adapter = adapter


        // Searches only when the view model has never received a product list. After a view
        // recreation, such as returning to this screen, the held list is shown again without a new
        // request.
        if (viewModel.products.value == null) {
            viewModel.searchProducts()
        }

        // Shows totals for products already in the factor when the view is (re)created.
        updateCartSummary()

        // Runs in the view model's scope on the IO dispatcher, so leaving the screen does not
        // cancel it. It is started again on every view creation.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            loadProductGroupsCoroutine(viewModel)
        }
    }


}
