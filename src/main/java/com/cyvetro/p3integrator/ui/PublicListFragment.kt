/*
 * Shows a paged, searchable list of one record kind, chosen by the fragmentType navigation
 * argument: product or customer turnovers, people, products, services, or invoices for every other
 * type. onViewCreated fixes type, sets the action bar title and filter button, creates only the
 * adapter for that type, and connects the observers of PublicListViewModel. Paging, search text
 * and filters live in public fields such as page, lastQuery, the filters and extraQuery. The
 * helpers InfiniteScrollListener, SearchTextWatcher, ListActionClickListener and
 * PublicListObserver get this fragment and work through it, and every load passes these fields to
 * viewModel.search. Pull-to-refresh sets page back to 1, empties the query and the rows, and then
 * searches again.
 */
package com.cyvetro.p3integrator.ui

import app.adapter.InvoiceListAdapter
import app.adapter.ProductAdapter
import app.adapter.ServiceAdapter
import app.adapter.TurnoverAdapter
import app.adapter.TurnoverUserListAdapter
import app.adapter.UserListAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.InvoiceCallback
import callbacks.ProductCallback
import callbacks.SelectionCallback
import callbacks.UserCallback
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.databinding.FragmentPublicListBinding
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.models.Category
import com.cyvetro.p3integrator.models.Groups
import com.cyvetro.p3integrator.models.SubCategory
import dagger.hilt.android.AndroidEntryPoint
import databinding.DateRangeFilter
import app.factor.LoadingDialog
import app.item.ProductFilter
import app.publiclist.InfiniteScrollListener
import app.publiclist.ListActionClickListener
import app.publiclist.SearchTextWatcher
import app.di.PersianDateFormatter
import app.payment.PaymentFragment
import app.publiclist.PublicListFragmentArgs
import app.publiclist.PublicListObserver
import androidx.navigation.fragment.findNavController
import callbacks.ServiceCallback

@AndroidEntryPoint
class PublicListFragment : PaymentFragment(), InvoiceCallback, UserCallback, ProductCallback,
    SelectionCallback, ServiceCallback {

    val viewModel: PublicListViewModel by viewModels()

    /**
     * Page number given to the next search. Pull-to-refresh sets it back to 1, and the first load
     * uses whatever value the fragment holds at that time.
     */
    @JvmField var page = 1
    /**
     * Search text given to viewModel.search on refresh. Pull-to-refresh empties it.
     */
    @JvmField var lastQuery = ""

    /**
     * Ids chosen at three levels. They are public fields, so other classes that get this fragment
     * can read and replace them, and each starts as an empty array.
     */
    @JvmField var groupIds: IntArray = intArrayOf()
    @JvmField var categoryIds: IntArray = intArrayOf()
    @JvmField var subCategoryIds: IntArray = intArrayOf()

    /**
     * Names keyed by id, one map for each of the three id levels above.
     */
    @JvmField val groupNames = HashMap<Int, String>()
    @JvmField val categoryNames = HashMap<Int, String>()
    @JvmField val subCategoryNames = HashMap<Int, String>()

    private val navArgs: PublicListFragmentArgs by navArgs()

    /**
     * Both helpers are built once per fragment. Each is attached to a new view in onViewCreated
     * and removed in onDestroyView, so a view made again from the back stack does not get them
     * twice.
     */
    private val scrollListener = InfiniteScrollListener(this)
    private val searchWatcher = SearchTextWatcher(0, this)

    /**
     * Public so the helper classes can reach the views. It is null between onDestroyView and the
     * next onCreateView.
     */
    @JvmField var binding: FragmentPublicListBinding? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * onViewCreated initializes only the adapter that matches type. Reading any other adapter
     * throws UninitializedPropertyAccessException.
     */
    lateinit var serviceAdapter: ServiceAdapter
    lateinit var productTurnoverAdapter: TurnoverAdapter
    lateinit var userTurnoverAdapter: TurnoverUserListAdapter
    lateinit var productAdapter: ProductAdapter
    lateinit var invoiceAdapter: InvoiceListAdapter
    lateinit var usersAdapter: UserListAdapter

    @JvmField var isPaging = false
    /**
     * Taken from the navigation arguments at the start of onViewCreated. Any code that reads it
     * earlier throws.
     */
    lateinit var type: EServiceType

    private lateinit var layoutManager: LinearLayoutManager
    private var actionBarView: View? = null

    /**
     * Passed unchanged to every viewModel.search call. Both start as null.
     */
    @JvmField var invoiceFilter: DateRangeFilter? = null
    @JvmField var productFilter: ProductFilter? = null

    var groups: Groups? = null
    var category: Category? = null
    var subCategory: SubCategory? = null
    private var toolbarTitle: String? = null
    /**
     * Replaced with a new map every time the first-page load runs, so no keys carry over from an
     * earlier view.
     */
    @JvmField var extraQuery: HashMap<String, String>? = null

    /**
     * Date range also passed to every search. It starts as null.
     */
    @JvmField var rangeFilter: PersianDateFormatter? = null



    /**
     * The branches match the adapter choice in onViewCreated, so the adapter that is cleared is
     * the one attached. The else branch covers every invoice type. Refresh calls this before it
     * reloads page 1.
     */
    private fun clearAdapterItems() {
        when (type) {
            EServiceType.TURNOVER_PRODUCT -> {
                val adapter = productTurnoverAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
            }

            EServiceType.LIST_USERS -> {
                val adapter = usersAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
            }

            EServiceType.PRODUCT -> {
                val adapter = productAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
            }

            EServiceType.SERVICE -> {
                val adapter = serviceAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
            }

            EServiceType.TURNOVER_CUSTOMER -> {
                val adapter = userTurnoverAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
            }

            else -> {
                val adapter = invoiceAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPublicListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher, the observer, the scroll listener, the adapter and the layout manager are
        // detached before the binding is dropped. Afterwards the old views hold no reference to
        // this fragment or its listeners.
        binding!!.searchInput.removeTextChangedListener(searchWatcher)
        actionBarView = null
        viewModel.searchData.removeObservers(viewLifecycleOwner)
        // Hides the dialog, so it does not stay on screen after the list view is gone.
        loadingDialog?.setVisible(false)
        loadingDialog = null
        binding!!.recyclerView.removeOnScrollListener(scrollListener)
        binding!!.recyclerView.adapter = null
        binding!!.recyclerView.layoutManager = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the button, title, adapter and first-load choices below all read
        // type.
        type = navArgs.fragmentType
        // No add button for the turnovers
        when (type) {
            EServiceType.TURNOVER_PRODUCT, EServiceType.TURNOVER_CUSTOMER -> binding!!.add.hide()
            else -> binding!!.add.show()
        }
        // A null title leaves toolbarTitle unchanged, so the titles below fall back to their plain
        // text.
        navArgs.toolbarTitle?.let {
            toolbarTitle = it
        }
        // Built for each new view. The isLoading observer below shows and hides it.
        loadingDialog = LoadingDialog(requireContext())
        try {
            // Any failure while reaching the activity's action bar is printed and skipped, so the
            // list is still set up.
            actionBarView = (requireActivity() as MainActivity).getActionBarView()

            val filterButton: ImageButton = actionBarView!!.findViewById(R.id.filter)

            val titleMain: TextView = actionBarView!!.findViewById(R.id.actionbar_title)

            actionBarView!!.findViewById<ImageView>(R.id.avatar).visibility = View.GONE
            actionBarView!!.findViewById<ImageButton>(R.id.home_button).visibility = View.VISIBLE

            // The same listener class, given code 1, handles this filter button, and given code 0
            // it handles the add button below.
            filterButton.setOnClickListener(ListActionClickListener(this, 1))
            titleMain.visibility = View.VISIBLE

            // Every named type shows the filter button. Any other type leaves its visibility as it
            // was, but still gets the click listener.
            when (type) {
                EServiceType.TURNOVER_PRODUCT -> {
                    filterButton.visibility = View.VISIBLE
                    // Example: with toolbarTitle "X" the title becomes "گردش کالا (X)", and with
                    // no target it has no parentheses.
                    titleMain.text = toolbarTitle?.let { "گردش کالا ($it)" } ?: "گردش کالا"
                }

                EServiceType.LIST_USERS -> {
                    filterButton.visibility = View.VISIBLE
                    titleMain.text = "لیست اشخاص"
                }

                EServiceType.PRODUCT -> {
                    filterButton.visibility = View.VISIBLE
                    titleMain.text = "لیست کالا"
                }

                EServiceType.SERVICE -> {
                    filterButton.visibility = View.VISIBLE
                    titleMain.text = "لیست خدمات"
                }

                EServiceType.TURNOVER_CUSTOMER -> {
                    filterButton.visibility = View.VISIBLE
                    // Built the same way as the product turnover title, with toolbarTitle in
                    // parentheses when it is present.
                    titleMain.text = toolbarTitle?.let { "گردش حساب ($it)" } ?: "گردش حساب"
                }

                EServiceType.SELL -> {
                    filterButton.visibility = View.VISIBLE
                    titleMain.text = "لیست فروش"
                }

                EServiceType.PRE_SELL -> {
                    filterButton.visibility = View.VISIBLE
                    titleMain.text = "لیست پیش فاکتور"
                }

                EServiceType.SELL_RETURN -> {
                    filterButton.visibility = View.VISIBLE
                    titleMain.text = "لیست برگشت از فروش"
                }

                EServiceType.PURCHASE_RETURN -> {
                    filterButton.visibility = View.VISIBLE
                    titleMain.text = "لیست برگشت از خرید"
                }

                EServiceType.PURCHASE -> {
                    filterButton.visibility = View.VISIBLE
                    titleMain.text = "لیست خرید"
                }

                else -> {}
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Kept as a field so the first-load check below can read its itemCount.
        layoutManager = LinearLayoutManager(requireContext())

        binding!!.recyclerView.apply {
            // The list's own size does not depend on its contents, so a change to the adapter does
            // not trigger a full layout pass.
            setHasFixedSize(true)
            this.layoutManager = this@PublicListFragment.layoutManager
            addOnScrollListener(scrollListener)
            // Each branch both assigns the lateinit field and returns it as the attached adapter.
            // That is how the field clearAdapterItems uses becomes initialized.
            adapter = when (type) {
                EServiceType.TURNOVER_PRODUCT -> {
                    productTurnoverAdapter = TurnoverAdapter()
                    productTurnoverAdapter
                }

                EServiceType.LIST_USERS -> {
                    usersAdapter = UserListAdapter(this@PublicListFragment)
                    usersAdapter
                }

                EServiceType.PRODUCT -> {
                    productAdapter = ProductAdapter(this@PublicListFragment)
                    productAdapter
                }

                EServiceType.SERVICE -> {
                    serviceAdapter = ServiceAdapter(this@PublicListFragment)
                    serviceAdapter
                }

                EServiceType.TURNOVER_CUSTOMER -> {
                    userTurnoverAdapter = TurnoverUserListAdapter()
                    userTurnoverAdapter
                }

                else -> {
                    invoiceAdapter = InvoiceListAdapter(this@PublicListFragment)
                    invoiceAdapter
                }
            }
        }

        // One LiveData carries the rows of every type, and PublicListObserver puts them into this
        // type's adapter. The other carries a customer or product picked for editing.
        viewModel.resultLiveData.observe(viewLifecycleOwner, PublicListObserver(this, 0))
        viewModel.detailResult.observe(viewLifecycleOwner, PublicListObserver(this, 1))

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // The loading dialog follows the view model's loading flag.
            loadingDialog?.setVisible(it)
        }

        // The lookup lists of the product filter sheet, loaded when it first opens.
        viewModel.groups.observe(viewLifecycleOwner) { groups = it }
        viewModel.categoryLiveData.observe(viewLifecycleOwner) { category = it }
        viewModel.subCategoryLiveData.observe(viewLifecycleOwner) { subCategory = it }

        // A deleted row leaves the rows, which are posted again for the adapter.
        viewModel.positionLiveData.observe(viewLifecycleOwner) { position ->
            if (position != null) {
                // The row is removed from the backing list, and that whole list is set again for
                // PublicListObserver to show. Position is then set to null, because LiveData gives
                // its last value to a new observer, and a recreated view would otherwise remove
                // the same index a second time.
                viewModel.loadedItems.removeAt(position)
                viewModel.resultLiveData.value = viewModel.loadedItems
                viewModel.positionLiveData.value = null
            }
        }

        // An invoice copied into FactorManager for editing opens the invoice screens on it.
        viewModel.loadedLiveData.observe(viewLifecycleOwner) { loaded ->
            if (loaded == true) {
                // Cleared before navigating, so a recreated view that receives the last value
                // again does not navigate a second time.
                viewModel.loadedLiveData.value = null
                factorManager.type = type.value
                findNavController().navigate(R.id.action_to_new_sell)
            }
        }

        // An invoice loaded for printing is copied into FactorManager (withdrawing the edit
        // signal the copy posts), its receipt printed, and FactorManager cleared again.
        viewModel.invoiceLiveData.observe(viewLifecycleOwner) { invoice ->
            if (invoice != null) {
                // Cleared first for the same reason: a new observer receiving the stored invoice
                // would print it again.
                viewModel.invoiceLiveData.value = null
                factorManager.reset()
                PublicListViewModel.fillFromInvoice(viewModel, invoice)
                viewModel.loadedLiveData.postValue(null)
                factorManager.type = type.value
                // Printed from the data that fillFromInvoice copied into factorManager. The reset
                // that follows leaves factorManager empty for the next invoice.
                factorManager.renderFactorImage(requireContext(), invoice.taxid, null, factorManager.buildFactorDTO(null))
                factorManager.reset()
            }
        }

        binding!!.refresh.setOnRefreshListener {
            // Pull-to-refresh starts over from page 1 with no search text. The rows are cleared
            // before the search, so no old rows stay beside the new results. The last argument of
            // search is true here and false in the first load.
            page = 1
            lastQuery = ""
            clearAdapterItems()
            viewModel.search(type, page, lastQuery, invoiceFilter, rangeFilter, productFilter, extraQuery, true)
        }

        // The end of any load, error included, stops the refresh spinner. The safe call covers a
        // binding that is already null.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it == false) binding?.refresh?.isRefreshing = false
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // Each error message the view model emits is shown as a long toast.
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }

        viewModel.searchData.observe(viewLifecycleOwner) {

            // For example, a value of 42 sets the hint to "جستجو... (42)". The safe calls skip a
            // view that is already destroyed.
            binding?.searchInput?.hint = "جستجو... ($it)"
        }


        // Removed again in onDestroyView, so each view carries exactly one watcher.
        binding!!.searchInput.addTextChangedListener(
            searchWatcher
        )

        // Add button handler. It is hidden for the two turnover types above.
        binding!!.add.setOnClickListener(ListActionClickListener(this, 0))

        // Load the first page once the view has settled, only while the list is empty (a view
        // made again from the back stack gets its rows back from resultLiveData). A fresh filter
        // map is used; the turnovers filter by the product id or the customer's fin_id.
        binding!!.refresh.post {
            // An empty layout manager means no rows have been given to the adapter yet, so the
            // first page is loaded. A list already filled by resultLiveData skips the load.
            if (layoutManager.itemCount == 0) {
                extraQuery = HashMap()
                when (type) {
                    EServiceType.TURNOVER_PRODUCT -> navArgs.listId?.let { extraQuery!!["productProp_id"] = it }
                    EServiceType.TURNOVER_CUSTOMER -> navArgs.listId?.let { extraQuery!!["fin4"] = it }
                    else -> {}
                }
                // page is not reset here, so this load uses the value the fragment holds. The
                // search text is empty, and the filters are passed as they stand.
                viewModel.search(type, page, "", invoiceFilter, rangeFilter, productFilter, extraQuery, false)
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }
}
