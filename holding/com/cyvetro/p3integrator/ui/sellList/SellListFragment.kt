/*
 * Shows sell invoices in a RecyclerView fed by SellListViewModel LiveData. onCreateView inflates
 * the binding, onViewCreated wires everything up, and onDestroyView tears it down. Full lists,
 * single-item updates and appended pages are passed to one InvoiceAdapter. The loading and
 * dataMode streams together drive the swipe-refresh control. Every binding!! access relies on the
 * binding being set only between onCreateView and onDestroyView.
 */
package com.cyvetro.p3integrator.ui.sellList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.databinding.FragmentSellListBinding
import com.cyvetro.p3integrator.enums.EInvoiceType
import adapters.InvoiceAdapter
import base.BaseFragment
import dialogs.LoadingDialog
import listeners.InvoiceListListener
import util.getInitData

class SellListFragment : BaseFragment() ,
    InvoiceListListener {

	private var binding: FragmentSellListBinding? = null
	private val viewModel: SellListViewModel by viewModels()
	/**
	 * Created once per fragment instance, so the same adapter is reattached whenever the view is
	 * recreated.
	 */
	private val adapter = InvoiceAdapter (this)
	private var loadingDialog: LoadingDialog? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentSellListBinding.inflate(inflater , container , false)
		val root: View = binding!!.root
		return root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		viewModel.dataMode.removeObservers(viewLifecycleOwner)
		loadingDialog?.setShowing(false)
		loadingDialog = null
		// The adapter field outlives the view, so detaching it and the layout manager stops the
		// adapter from holding on to the destroyed RecyclerView.
		binding!!.recyclerView.layoutManager = null
		binding!!.recyclerView.adapter = null
		binding = null
	}

	override fun onViewCreated(view: View , savedInstanceState: Bundle?) {
		super.onViewCreated(view , savedInstanceState)

		// Sets the invoice type on the activity-level view model before any loading starts.
		mainViewModel().setInvoiceType(EInvoiceType.INVOICE.value)
		loadingDialog = LoadingDialog(requireContext())
		// The cast fails if the host is not MainActivity; the stack trace is printed and list
		// setup still continues.
		try {
			val activity = requireActivity() as MainActivity
			val actionbarTitle = activity.actionBarView().findViewById<TextView>(R.id.actionbar_title)
			actionbarTitle.visibility = View.VISIBLE
			actionbarTitle.text = "لیست فروش"
		} catch (e: Exception) {
			e.printStackTrace()
		}
		binding!!.recyclerView.setHasFixedSize(true)
		val layoutManager = LinearLayoutManager(requireContext())
		binding!!.recyclerView.layoutManager = layoutManager
		binding!!.recyclerView.adapter = adapter

		viewModel.invoices.observe(viewLifecycleOwner) { data ->
			if (data != null) {
				adapter.setItems(data)

			}
		}

		viewModel.updatedInvoice.observe(viewLifecycleOwner) {
			if (it != null) {
				adapter.updateItem(it)
			}

		}

		viewModel.changedInvoice.observe(viewLifecycleOwner) {
			if (it != null) {
				adapter.updateItem(it)
			}
		}

		viewModel.appendEvent.observe(viewLifecycleOwner) {
			if (it != null) {
				val data : AppendEvent<InvoiceWithProductAndStore> = it
				adapter.appendItems(data)
			}
		}

		viewModel.loading.observe(viewLifecycleOwner) { loading ->
			if (loading == true) {
				binding!!.refresh.isEnabled = true
				binding!!.refresh.isRefreshing = true
			} else {
				// A false or null value only stops the spinner and leaves isEnabled as the
				// dataMode observer set it.
				binding!!.refresh.isRefreshing = false
			}
		}

		// LOCAL enables pull-to-refresh and triggers a load, while any other mode disables
		// refresh.
		viewModel.dataMode.observe(viewLifecycleOwner) { mode ->
			when (mode) {
				DataMode.LOCAL -> {
					binding!!.refresh.isEnabled = true
					viewModel.loadByMode(mode , DEFAULT_VALUE)
				}

				else -> {
					binding!!.refresh.isEnabled = false
				}
			}
		}

		viewModel.reachedStart.observe(viewLifecycleOwner) {
			if (it == true) {
				// The list has reached the beginning
				Toast.makeText(requireContext() , "به ابتدای لیست رسیدید" , Toast.LENGTH_LONG)
					.show()
			}
		}

		binding!!.refresh.setOnRefreshListener {
			// Throws if dataMode has not emitted a value yet.
			val mode = viewModel.dataMode.value!!
			viewModel.reload(EInvoiceType.INVOICE , mode , false , DEFAULT_VALUE)
		}

		binding!!.add.setOnClickListener {
			val action = SellListFragmentDirections.actionSellListFragmentToPreviewFragment()
			NavHostFragment.findNavController(this).navigate(action)
		}

		// Starts the initial INVOICE load after all observers and listeners are registered.
		viewModel.getInitData(EInvoiceType.INVOICE)
	}

	companion object {
		/**
		 * Passed as the last argument to both loadByMode and reload.
		 */
		const val DEFAULT_VALUE = 0
	}
}
