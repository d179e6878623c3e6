/*
 * Shows a settings screen as a list with a BANKS row and a CUSTOMER_DEFAULT row, each carrying a
 * flag read from values stored through PriceFormatter. Once the view exists, the fragment observes
 * the view model's loading flag and bank list, then asks it to load banks. Each bank emission is
 * stored and the rows are rebuilt. The binding and loading dialog live only between view creation
 * and onDestroyView, which tears them down.
 */
package com.cyvetro.p3integrator.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.databinding.FragmentSettingBinding
import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.enums.EType
import com.cyvetro.p3integrator.models.Banks
import app.di.PriceFormatter
import app.factor.LoadingDialog
import app.item.SettingItem
import app.payment.PaymentFragment
import app.adapter.SettingAdapter
import app.adapter.SettingCallback
import app.setting.support.loadBanks

class SettingFragment: PaymentFragment(), SettingCallback {

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! access in this
     * class relies on running inside that window.
     */
    private var binding: FragmentSettingBinding? = null
    private val viewModel: SettingViewModel by viewModels()
    private var loadingDialog: LoadingDialog? = null
    /**
     * Created once per fragment instance, so it outlives each view, which is why onDestroyView
     * sets the list's adapter to null before the binding is dropped.
     */
    private val adapter = SettingAdapter(this)
    /**
     * Assigned only by the banks observer, so reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var banks: Banks

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        FragmentSettingBinding.inflate(inflater, container, false).run {
            binding = this; return root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the dialog in case the view goes away while loading is still shown, before the
        // reference is dropped.
        loadingDialog?.show(false)
        loadingDialog = null
        binding!!.list.layoutManager = null
        binding!!.list.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireContext())
        // The cast fails if the host is not MainActivity, and any exception here is printed and
        // skipped so the list below is still set up.
        try {
            (requireActivity() as MainActivity).getActionBarView().findViewById<TextView>(R.id.actionbar_title)
                .apply {
                    visibility = View.VISIBLE; text = "تنظیمات"
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding!!.list.apply {
            setHasFixedSize(true); addItemDecoration(
            DividerItemDecoration(
                requireContext(), LinearLayoutManager.VERTICAL
            )
        ); layoutManager = LinearLayoutManager(requireContext()); adapter = this@SettingFragment.adapter
        }
        // Observers are bound to viewLifecycleOwner, so they stop before onDestroyView clears
        // loadingDialog and binding.
        viewModel.isLoading.observe(viewLifecycleOwner) { loadingDialog?.show(it) }
        viewModel.banks.observe(viewLifecycleOwner) {
            banks = it
            populateItems()
        }
        // Starts the load only after both observers are registered, so each new banks value
        // rebuilds the rows through populateItems.
        viewModel.loadBanks()
    }

    // Rebuilds the settings list from the saved preferences
    fun populateItems() {
        val items: MutableList<SettingItem> = arrayListOf()
        // The row's flag depends only on whether a SELECTED_BANK_ID setting is stored, not on its
        // value; the name is read with a null default, so with no stored name the row gets null
        // there.
        val isHasBank =
            PriceFormatter.hasSetting(requireContext(), EConst.SELECTED_BANK_ID.value)
        val selectedBankName = PriceFormatter.getSetting(
            requireContext(), EConst.SELECTED_BANK_NAME.value, null
        )
        items.add(
            SettingItem(
                EType.BANKS, "اتصال به دستگاه پوز P3",
                "در صورت فعال بودن این گزینه میتوانید از شبکه پرداختی شتاب استفاده کنید",
                selectedBankName, isHasBank
            )
        )

        val isHasDefaultCustomer =
            PriceFormatter.hasSetting(requireContext(), EConst.DEFAULT_CUSTOMER.value)
        items.add(
            SettingItem(
                EType.CUSTOMER_DEFAULT, "مشتری پیش فرض",
                "یک مشتری پیش فرض انتخاب کنید",
                "با فعال بودن این گزینه مشتری پیش فرض  به صورت خودکار انتخاب میشود",
                isHasDefaultCustomer
            )
        )

        // Replaces the adapter's contents in place and redraws the whole list, so repeated calls
        // from the observer never duplicate rows.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

}
