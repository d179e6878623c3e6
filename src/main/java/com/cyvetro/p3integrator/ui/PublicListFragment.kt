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
import app.item.ItemGroup
import app.publiclist.InfiniteScrollListener
import app.publiclist.ListActionClickListener
import app.publiclist.SearchTextWatcher
import app.di.PersianDateFormatter

/**
 * One list screen serves every EServiceType passed in the nav args. Only the adapter for that type
 * is ever created, and the other adapter fields stay uninitialized.
 */
@AndroidEntryPoint
class PublicListFragment : Fragment(), InvoiceCallback, UserCallback, ProductCallback,
    SelectionCallback {

    private val viewModel: PublicListViewModel by viewModels()

    /**
     * Paging starts at 1. Refresh resets the page to 1 and clears the query.
     */
    private var page = 1
    private var lastQuery = ""

    private var groupIds: IntArray = intArrayOf()
    private var categoryIds: IntArray = intArrayOf()
    private var subCategoryIds: IntArray = intArrayOf()

    private val groupNames = HashMap<Int, String>()
    private val categoryNames = HashMap<Int, String>()
    private val subCategoryNames = HashMap<Int, String>()

    private val navArgs: PublicListFragmentArgs by navArgs()

    private val scrollListener = InfiniteScrollListener(this)
    private val searchWatcher = SearchTextWatcher(this)

    private var binding: FragmentPublicListBinding? = null
    private var loadingDialog: LoadingDialog? = null

    private lateinit var serviceAdapter: ServiceAdapter
    private lateinit var productTurnoverAdapter: TurnoverAdapter
    private lateinit var userTurnoverAdapter: TurnoverUserListAdapter
    private lateinit var productAdapter: ProductAdapter
    private lateinit var invoiceAdapter: InvoiceListAdapter
    private lateinit var usersAdapter: UserListAdapter

    private var isPaging = false
    private lateinit var type: EServiceType

    private lateinit var layoutManager: LinearLayoutManager
    private var actionBarView: View? = null

    private var pendingItem: DateRangeFilter? = null
    private var filterSheet: ItemGroup? = null

    private var selectedGroup: Groups? = null
    private var selectedCategory: Category? = null
    private var selectedSubCategory: SubCategory? = null
    private var filterTarget: String? = null
    private var filterCache: HashMap<*,*>? = null

    private var filterPanel: PersianDateFormatter? = null



    /**
     * The branches must match the adapter chosen in onViewCreated. The else branch covers the
     * invoice-style types, which all use invoiceAdapter. This needs type and the matching adapter
     * to be initialized, otherwise lateinit access throws.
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
        // Listeners and adapters are detached while binding is still set. Binding is nulled last
        // because every line above dereferences it.
        binding!!.searchInput.removeTextChangedListener(searchWatcher)
        actionBarView = null
        viewModel.searchHint.removeObservers(viewLifecycleOwner)
        loadingDialog?.setVisible(false)
        loadingDialog = null
        binding!!.recyclerView.removeOnScrollListener(scrollListener)
        // Dropping the adapter and layout manager stops the RecyclerView from keeping them after
        // the view is gone.
        binding!!.recyclerView.adapter = null
        binding!!.recyclerView.layoutManager = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type must be set first, because the button, title, adapter choice and clearAdapterItems
        // all branch on it.
        type = navArgs.type
        // No add button for product turnover
        when (type) {
            EServiceType.TURNOVER_PRODUCT -> binding!!.add.hide()
            else -> binding!!.add.show()
        }
        // A null title leaves filterTarget unchanged, so the titles below fall back to their plain
        // text.
        navArgs.title?.let {
            filterTarget = it
        }
        loadingDialog = LoadingDialog(requireContext())
        // Action bar setup failures are only printed, so the list below is still built.
        try {
            actionBarView = (requireActivity() as MainActivity).getActionBarView()

            val filterButton: ImageButton = actionBarView!!.findViewById(R.id.filter)

            val titleMain: TextView = actionBarView!!.findViewById(R.id.actionbar_title)

            actionBarView!!.findViewById<ImageView>(R.id.avatar).visibility = View.GONE
            actionBarView!!.findViewById<ImageButton>(R.id.home_button).visibility = View.VISIBLE

            // The filter button shares ListActionClickListener with the add button, told apart by
            // code 1 here and code 0 for add.
            filterButton.setOnClickListener(ListActionClickListener(this, 1))
            titleMain.visibility = View.VISIBLE

            when (type) {
                EServiceType.TURNOVER_PRODUCT -> {
                    filterButton.visibility = View.VISIBLE
                    // Example: with filterTarget "X" the title becomes "گردش کالا (X)", and with
                    // no target it has no parentheses.
                    titleMain.text = filterTarget?.let { "گردش کالا ($it)" } ?: "گردش کالا"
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
                    titleMain.text = filterTarget?.let { "گردش حساب ($it)" } ?: "گردش حساب"
                }

                EServiceType.SALES -> {
                    filterButton.visibility = View.VISIBLE
                    titleMain.text = "لیست فروش"
                }

                EServiceType.PRE_INVOICE -> {
                    filterButton.visibility = View.VISIBLE
                    titleMain.text = "لیست پیش فاکتور"
                }

                EServiceType.SALES_RETURN -> {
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

        layoutManager = LinearLayoutManager(requireContext())

        binding!!.recyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = this@PublicListFragment.layoutManager
            addOnScrollListener(scrollListener)
            // Each branch initializes exactly one lateinit adapter. The observers below check
            // isInitialized because the others are never assigned.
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

        // Every observer appends with addAll rather than replacing. Each emission therefore
        // extends the list, and only refresh clears it.
        viewModel.services.observe(viewLifecycleOwner) {
            if (::serviceAdapter.isInitialized) {
                serviceAdapter.items.addAll(it)
                serviceAdapter.notifyDataSetChanged()
            }
        }

        viewModel.products.observe(viewLifecycleOwner) {
            if (::productAdapter.isInitialized) {
                productAdapter.items.addAll(it)
                productAdapter.notifyDataSetChanged()
            }
        }

        viewModel.users.observe(viewLifecycleOwner) {
            if (::usersAdapter.isInitialized) {
                usersAdapter.items.addAll(it)
                usersAdapter.notifyDataSetChanged()
            }
        }

        viewModel.invoices.observe(viewLifecycleOwner) {
            if (::invoiceAdapter.isInitialized) {
                invoiceAdapter.items.addAll(it)
                invoiceAdapter.notifyDataSetChanged()
            }
        }

        viewModel.productTurnover.observe(viewLifecycleOwner) {
            if (::productTurnoverAdapter.isInitialized) {
                productTurnoverAdapter.items.addAll(it)
                productTurnoverAdapter.notifyDataSetChanged()
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            loadingDialog?.setVisible(it)
        }

        viewModel.customerTurnover.observe(viewLifecycleOwner) {
            if (::userTurnoverAdapter.isInitialized) {
                userTurnoverAdapter.items.addAll(it)
                userTurnoverAdapter.notifyDataSetChanged()
            }
        }

        // Both invoices and pagedInvoices append into the same invoiceAdapter.
        viewModel.pagedInvoices.observe(viewLifecycleOwner) {
            if (::invoiceAdapter.isInitialized) {
                invoiceAdapter.items.addAll(it)
                invoiceAdapter.notifyDataSetChanged()
            }
        }

        // Order matters here: page and query are reset and the items cleared before reloading, so
        // page 1 does not append to stale rows.
        binding!!.refresh.setOnRefreshListener {
            page = 1
            lastQuery = ""
            clearAdapterItems()
            viewModel.loadList(type, page, lastQuery)
        }

        // Any error stops the refresh spinner. The safe call covers a binding that is already
        // null.
        viewModel.error.observe(viewLifecycleOwner) {
            binding?.refresh?.isRefreshing = false
        }

        viewModel.message.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }

        viewModel.searchHint.observe(viewLifecycleOwner) {

            // Example: a hint value of "name" shows as "جستجو... (name)".
            binding?.searchInput?.hint = "جستجو... ($it)"
        }


        binding!!.searchInput.addTextChangedListener(
            searchWatcher
        )

        binding!!.add.setOnClickListener(ListActionClickListener(this, 0))

        // Load the first page once the view has settled
        Handler(Looper.getMainLooper()).postDelayed({
            // The first load runs on the main thread 500 ms later, using whatever page and
            // lastQuery hold at that moment.
            viewModel.loadList(type, page, lastQuery)
        }, 500)
    }

    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }
}
