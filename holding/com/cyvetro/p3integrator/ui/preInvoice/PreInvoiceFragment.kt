/*
 * Shows the pre-invoice list in a swipe-to-refresh RecyclerView fed by PreInvoiceViewModel's
 * LiveData. onCreateView inflates the layout and binds its three children by hand. onViewCreated
 * wires the title, list, observers and buttons, then starts the first fetch, and onDestroyView
 * tears that view state down again. Every send, cancel or delete result, and every swipe, reloads
 * the PRE_INVOICE list, while the loading flag drives a dialog and ends the refresh spinner.
 */
package com.cyvetro.p3integrator.ui.preInvoice

import adapters.PreInvoiceAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EInvoiceType
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.InvoiceListBinding
import dialog.LoadingDialog
import listener.ScreenCallbacks
import preinvoice.BaseFragment

class PreInvoiceFragment : BaseFragment(), ScreenCallbacks {

	companion object {
		const val DEFAULT_STATE = 0
	}

	private val viewModel: PreInvoiceViewModel by viewModels()

	private var binding: InvoiceListBinding? = null
	/**
	 * Created once per fragment instance and given this as its ScreenCallbacks, so it outlives
	 * each view; onViewCreated reattaches it and onDestroyView detaches it.
	 */
	private val adapter: PreInvoiceAdapter = PreInvoiceAdapter(this)
	private var loadingDialog: LoadingDialog? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.fragment_pre_invoice, container, false)
		// Binds the child views by hand; the id of the first missing view is reported
		var missingId = R.id.add
		val add = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.add)
		if (add != null) {
			missingId = R.id.recycler_view
			val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
			if (recyclerView != null) {
				missingId = R.id.refresh
				val refresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh)
				if (refresh != null) {
					// Assumes the layout root is a ConstraintLayout; the stored binding is what
					// onViewCreated and onDestroyView later reach through binding!!.
					return InvoiceListBinding(view as ConstraintLayout, add, recyclerView, refresh, 0)
						.also { binding = it }.root
				}
			}
		}
		// For example, if add is found but recycler_view is not, missingId was last set to
		// recycler_view, so that name appears in the exception.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onDestroyView() {
		super.onDestroyView()
		loadingDialog?.dismiss(false)
		loadingDialog = null
		// Detaching the layout manager and adapter drops the view's references to the long-lived
		// adapter before binding is cleared.
		binding!!.recyclerView.layoutManager = null
		binding!!.recyclerView.adapter = null
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		sharedViewModel.invoiceType = EInvoiceType.PRE_INVOICE.value
		loadingDialog = LoadingDialog(requireContext())
		// A failed cast to MainActivity or a missing title view only prints the stack trace; the
		// list setup below still runs.
		try {
			val titleView = (requireActivity() as MainActivity).actionBarView
				.findViewById<TextView>(R.id.actionbar_title)
			titleView.visibility = View.VISIBLE
			titleView.text = "\u0644\u06cc\u0633\u062a \u067e\u06cc\u0634 \u0641\u0627\u06a9\u062a\u0648\u0631"
		} catch (e: Exception) {
			e.printStackTrace()
		}
		binding!!.let { binding ->
			binding.recyclerView.setHasFixedSize(true)
			binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
			binding.recyclerView.adapter = adapter
		}
		viewModel.preInvoices.observe(viewLifecycleOwner) { invoices ->
			adapter.submitList(invoices)
		}
		// Any value other than true, including null, closes the dialog and stops the swipe spinner
		// started by the refresh listener.
		viewModel.loading.observe(viewLifecycleOwner) { loading ->
			if (loading == true) {
				loadingDialog?.show()
			} else {
				loadingDialog?.dismiss(false)
				binding?.refresh?.isRefreshing = false
			}
		}
		viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
			if (!message.isNullOrEmpty())
				Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
		}
		// The emitted value is ignored; any send result just reloads the list, as the cancel and
		// delete results do below.
		viewModel.sendResult.observe(viewLifecycleOwner) {
			viewModel.fetchInvoices(EInvoiceType.PRE_INVOICE)
		}
		viewModel.message.observe(viewLifecycleOwner) { message ->
			if (!message.isNullOrEmpty())
				Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
		}
		viewModel.cancelResult.observe(viewLifecycleOwner) {
			viewModel.fetchInvoices(EInvoiceType.PRE_INVOICE)
		}
		viewModel.deleteResult.observe(viewLifecycleOwner) {
			viewModel.fetchInvoices(EInvoiceType.PRE_INVOICE)
		}

		binding!!.refresh.setOnRefreshListener {
			viewModel.fetchInvoices(EInvoiceType.PRE_INVOICE)
		}
		binding!!.add.setOnClickListener {
			findNavController().navigate(R.id.invoice_graph)
		}

		// Runs on every view creation, so returning to this screen also reloads the list.
		viewModel.fetchInvoices(EInvoiceType.PRE_INVOICE)
	}
}
