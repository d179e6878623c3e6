/*
 * Lists return invoices in a RecyclerView inside a SwipeRefreshLayout, with data coming from
 * ReturnInvoiceViewModel's LiveData. The view is built in onCreateView by finding three required
 * children, set up in onViewCreated and unwound in onDestroyView. A swipe, or any cancel, send or
 * delete result, calls fetchInvoices for RETURN_INVOICE. The loading LiveData shows or hides a
 * LoadingDialog and stops the refresh indicator.
 */
package com.cyvetro.p3integrator.ui.returnInvoice

import adapters.ReturnInvoiceAdapter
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
import listener.ReturnScreenCallbacks
import returninvoice.ReturnInvoiceBaseFragment

class ReturnInvoiceFragment : ReturnInvoiceBaseFragment(), ReturnScreenCallbacks {

	companion object {
		const val DEFAULT_STATE = 0
	}

	private val viewModel: ReturnInvoiceViewModel by viewModels()

	private var binding: InvoiceListBinding? = null
	/**
	 * Built with the fragment rather than the view and given this as ReturnScreenCallbacks; it is
	 * attached to the RecyclerView in onViewCreated and detached in onDestroyView.
	 */
	private val adapter: ReturnInvoiceAdapter = ReturnInvoiceAdapter(this)
	private var loadingDialog: LoadingDialog? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Inflated with attachToParent false, so the container only supplies layout parameters and
		// the fragment manager adds the view itself.
		val view = inflater.inflate(R.layout.fragment_return_invoice, container, false)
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
					// The root is cast to ConstraintLayout, so a different root type in
					// fragment_return_invoice throws ClassCastException here.
					return InvoiceListBinding(view as ConstraintLayout, add, recyclerView, refresh, 1)
						.also { binding = it }.root
				}
			}
		}
		// missingId follows the view being looked up, so with add and recycler_view present but
		// refresh absent, the message names refresh.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The dialog is dismissed and dropped here because onViewCreated builds a new one for each
		// new view.
		loadingDialog?.dismiss(false)
		loadingDialog = null
		binding!!.recyclerView.layoutManager = null
		binding!!.recyclerView.adapter = null
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Stores the return-invoice type value on sharedViewModel before the list is loaded.
		sharedViewModel.invoiceType = EInvoiceType.RETURN_INVOICE.value
		loadingDialog = LoadingDialog(requireContext())
		try {
			val titleView = (requireActivity() as MainActivity).actionBarView
				.findViewById<TextView>(R.id.actionbar_title)
			titleView.visibility = View.VISIBLE
			titleView.text = "\u0644\u06cc\u0633\u062a \u0628\u0631\u06af\u0634\u062a \u0627\u0632 \u0641\u0631\u0648\u0634"
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// Fixed size tells RecyclerView that item changes do not alter its own dimensions, and the
		// LinearLayoutManager stacks rows vertically.
		binding!!.let { binding ->
			binding.recyclerView.setHasFixedSize(true)
			binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
			binding.recyclerView.adapter = adapter
		}
		viewModel.returnInvoices.observe(viewLifecycleOwner) { invoices ->
			adapter.submitList(invoices)
		}
		// isRefreshing is cleared only in this branch, so a swipe spinner stays up until loading
		// becomes something other than true.
		viewModel.loading.observe(viewLifecycleOwner) { loading ->
			if (loading == true) {
				loadingDialog?.show()
			} else {
				loadingDialog?.dismiss(false)
				binding?.refresh?.isRefreshing = false
			}
		}
		// Both errorMessage and message appear as short toasts, and null or empty strings are
		// skipped.
		viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
			if (!message.isNullOrEmpty())
				Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
		}
		viewModel.message.observe(viewLifecycleOwner) { message ->
			if (!message.isNullOrEmpty())
				Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
		}
		viewModel.cancelResult.observe(viewLifecycleOwner) {
			viewModel.fetchInvoices(EInvoiceType.RETURN_INVOICE)
		}
		viewModel.sendResult.observe(viewLifecycleOwner) {
			viewModel.fetchInvoices(EInvoiceType.RETURN_INVOICE)
		}
		viewModel.deleteResult.observe(viewLifecycleOwner) {
			viewModel.fetchInvoices(EInvoiceType.RETURN_INVOICE)
		}

		binding!!.refresh.setOnRefreshListener {
			viewModel.fetchInvoices(EInvoiceType.RETURN_INVOICE)
		}
		binding!!.add.setOnClickListener {
			findNavController().navigate(R.id.invoice_graph)
		}

		// Initial load; it repeats whenever the view is recreated, such as when this screen is
		// returned to from the back stack.
		viewModel.fetchInvoices(EInvoiceType.RETURN_INVOICE)
	}
}
