/*
 * Shows the invoice held by factorManager as two lists: totals on top and editable product rows
 * below, with two submit buttons. onCreateView binds the views by hand, and onViewCreated wires
 * the adapters, copies the products into the row adapter and connects the view model's LiveData to
 * handler objects. Quantity and price edits open MaterialDialogs whose input callbacks get this
 * fragment and the row position, and each change rebuilds the totals from
 * factorManager.buildTotals(). Payment results come back through launcher, which must be
 * registered when the fragment is constructed.
 */
package com.cyvetro.p3integrator.ui.factor

import app.adapter.FactorTopAdapter
import app.adapter.FactorProductAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EConst
import com.cyvetro.p3integrator.enums.EServiceType
import com.cyvetro.p3integrator.models.Products
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFactorBinding
import app.factor.callbacks.FactorClickListener
import app.factor.callbacks.FactorResultCallback
import app.factor.callbacks.FactorFragmentBase
import app.factor.callbacks.InvoiceRegisteredHandler
import app.factor.callbacks.InvoiceSubmitNavigator
import app.factor.callbacks.QuantityInputHandler
import app.factor.callbacks.ProductPriceSetter
import listener.ProductActionListener
import app.factor.LoadingDialog
import app.di.PriceFormatter
import app.factor.callbacks.FactorResultHandler
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class FactorFragment : FactorFragmentBase(), ProductActionListener {
   /**
    * Non-null only between onCreateView and onDestroyView, and every binding!! access relies on
    * that window.
    */
   private var binding: FragmentFactorBinding? = null
   /**
    * Assigned in onViewCreated, so decreaseCount and the other row callbacks must not run before
    * the view exists.
    */
   lateinit var factorAdapter: FactorProductAdapter

   val viewModel: FactorViewModel by viewModels()

   val topAdapter = FactorTopAdapter()

   /**
    * Created in onViewCreated and stopped and dropped in onDestroyView, so it never outlives the
    * view.
    */
   var loadingDialog: LoadingDialog? = null

   lateinit var remainDialog: MaterialDialog

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      val view = inflater.inflate(R.layout.fragment_factor, container, false)
      // Tracks the view being looked up so a missing one can be reported by name
      var id = R.id.button_layout
      // Each lookup runs only after the one before it succeeded. If recycler_view_top is absent,
      // id already names it when the exception is thrown.
      val buttonLayout = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.button_layout)
      if (buttonLayout != null) {
         id = R.id.recycler_view
         val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
         if (recyclerView != null) {
            id = R.id.recycler_view_top
            val recyclerViewTop = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_top)
            if (recyclerViewTop != null) {
               id = R.id.submit_with_payment
               val submitWithPayment = ViewBindings.findChildViewById<MaterialButton>(view, R.id.submit_with_payment)
               if (submitWithPayment != null) {
                  id = R.id.submit_without_payment
                  val submitWithoutPayment =
                     ViewBindings.findChildViewById<MaterialButton>(view, R.id.submit_without_payment)
                  if (submitWithoutPayment != null) {
                     // Assumes the layout's root is a ConstraintLayout; any other root type fails
                     // the cast.
                     val root = view as ConstraintLayout
                     binding = FragmentFactorBinding(root, buttonLayout, recyclerView, recyclerViewTop, submitWithPayment,
                        submitWithoutPayment)
                     return root
                  }
               }
            }
         }
      }
      // Reached only when one of the lookups returned null.
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Loading is switched off before the reference is dropped, so the dialog is not left
      // showing.
      loadingDialog?.setLoading(false)
      loadingDialog = null
      (binding!!.recyclerView as RecyclerView).run {
         // Both adapters are fields of the fragment, which outlives its view; detaching them here
         // keeps them from holding the destroyed RecyclerViews.
         layoutManager = null
         adapter = null
      }
      (binding!!.recyclerViewTop as RecyclerView).run {
         layoutManager = null
         adapter = null
      }
      // Cleared last, because the steps above still read it.
      binding = null
   }

   @SuppressLint("NotifyDataSetChanged")
   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      loadingDialog = LoadingDialog(requireContext())
      val permit = PriceFormatter.checkPermission(requireContext(), "changePriceInMobile", gson, false)
      factorAdapter = FactorProductAdapter(permit, factorManager, this)
      // If the activity is not a MainActivity or an action bar view is missing, the error is
      // printed and setup goes on without the title.
      try {
         (requireActivity() as MainActivity).actionBarView.run {
            findViewById<ImageButton>(R.id.filter).visibility = View.GONE
            findViewById<ImageButton>(R.id.home_button).visibility = View.VISIBLE
            findViewById<TextView>(R.id.actionbar_title).run {
               visibility = View.VISIBLE
               text = "مشاهده فاکتور"
            }
         }
      } catch (e: Exception) {
         e.printStackTrace()
      }
      (binding!!.recyclerViewTop as RecyclerView).run {
         setHasFixedSize(true)
         layoutManager = LinearLayoutManager(requireContext())
         adapter = topAdapter
      }
      // The totals are built once here and rebuilt after every quantity or price change.
      topAdapter.updateItems(factorManager.buildTotals())
      (binding!!.recyclerView as RecyclerView).run {
         setHasFixedSize(true)
         layoutManager = LinearLayoutManager(requireContext())
         adapter = factorAdapter
      }
      // toList copies the products, so rows removed from the adapter's list don't change
      // factorManager.products.
      val list = factorManager.products.toList()
      factorAdapter.products.clear()
      factorAdapter.products.addAll(list)
      factorAdapter.notifyDataSetChanged()
      // The payment button is enabled only when a selected bank is saved and the invoice type is
      // SELL. Because of short-circuiting, type is read only if the bank setting exists, and then
      // it must be non-null.
      if (PriceFormatter.hasSetting(requireContext(), EConst.SELECTED_BANK_ID.value) && factorManager.type!! == EServiceType.SELL.value) {
         (binding!!.submitWithPayment as MaterialButton).setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.green_color))
         (binding!!.submitWithPayment as MaterialButton).isEnabled = true
      } else (binding!!.submitWithPayment as MaterialButton).isEnabled = false
      // One callback class serves three streams, told apart by 0, 1 and 2. All observers are bound
      // to viewLifecycleOwner, so they stop with the view.
      viewModel.isLoading.observe(viewLifecycleOwner, Observer(FactorResultCallback(this, 0)))
      viewModel.remainLiveData.observe(viewLifecycleOwner, Observer(FactorResultCallback(this, 1)))
      viewModel.errorMessage.observe(viewLifecycleOwner, Observer(FactorResultCallback(this, 2)))
      viewModel.invoiceRegisteredLiveData.observe(viewLifecycleOwner, Observer(InvoiceRegisteredHandler(this)))
      viewModel.factorLiveData.observe(viewLifecycleOwner, Observer(InvoiceSubmitNavigator(this)))
      (binding!!.submitWithPayment as MaterialButton).setOnClickListener(FactorClickListener(this, 0))
      (binding!!.submitWithoutPayment as MaterialButton).setOnClickListener(FactorClickListener(this, 1))
   }

   @SuppressLint("NotifyDataSetChanged")
   override fun decreaseCount(position: Int, product: Products.Product) {
      // Quantities here come from the adapter's pricing object, while editCount reads them from
      // factorManager.
      val pricing = factorAdapter.pricing
      try {
         // Acts only on a positive quantity. A row at 1 drops to 0 and its row is removed at
         // position; a row at 3 drops to 2 and stays.
         if (pricing.getQuantity(product.id) > 0F) {
            pricing.decreaseQuantity(product)
            if (pricing.getQuantity(product.id) == 0F) {
               factorAdapter.products.removeAt(position)
            }
            // Redraws every row, since a removal shifts the positions after it.
            factorAdapter.notifyDataSetChanged()
         }
      } catch (e: Exception) {
         e.printStackTrace()
      }
      // Runs even when nothing changed or the decrease threw, so the totals always match
      // factorManager afterwards.
      topAdapter.updateItems(factorManager.buildTotals())
   }

   override fun editCount(position: Int, product: Products.Product) {
      try {
         // A null stock or count becomes the text "null", which toFloat rejects; the catch below
         // then stops the dialog from opening. A count of 12 becomes 12.0 and is shown that way in
         // the message.
         val inStock = product.stock?.count.toString().toFloat()
         // The prefill also shows this Float form, for example 2.0.
         val quantity = factorManager.getQuantity(product.id)
         val dialog = MaterialDialog(requireContext()).apply {
            title(text = "تعداد کالا")
            message(text = "حداکثر تعداد مجاز: $inStock عدد")
            // A decimal number, so fractional counts can be typed.
            input(hint = "تعداد",
               prefill = quantity.toString(),
               inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
               allowEmpty = false,
               callback = QuantityInputHandler(inStock, this@FactorFragment, product, position)
            )
            // The entered value is applied by the input callback when the dialog is confirmed.
            positiveButton(text = "تایید")
         }
         dialog.show()
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }

   /**
    * The product argument is not used; the whole totals list is rebuilt.
    */
   override fun updateTopList(product: Products.Product?) {
      topAdapter.updateItems(factorManager.buildTotals())
   }

   /**
    * ProductPriceSetter gets the row position so it can update the matching adapter row after the
    * user confirms.
    */
   override fun editPrice(position: Int, product: Products.Product) {
      try {
         val dialog = MaterialDialog(requireContext()).apply {
            // The prefill drops any fraction, e.g. 1250.75 shows as 1250, and only digits can be
            // typed.
            input(hint = "مبلغ",
               prefill = product.price?.toLong().toString(),
               inputType = InputType.TYPE_CLASS_NUMBER,
               allowEmpty = false,
               callback = ProductPriceSetter(product, this@FactorFragment, position)
            )
            positiveButton(text = "تایید")
         }
         dialog.show()
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }

   /**
    * This registers during construction, before the fragment starts, as the activity result API
    * requires; a result other than RESULT_OK is toasted, and FactorResultHandler registers a paid one.
    */
   val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode != Activity.RESULT_OK) {
         Toast.makeText(requireContext(), "پرداخت با شکست مواجه شد", Toast.LENGTH_LONG).show()
      }
      // Runs for every result, failed ones included, on the main thread in the fragment's
      // lifecycleScope, so it is cancelled if the fragment is destroyed.
      lifecycleScope.launch(Dispatchers.Main, block = FactorResultHandler(result, this, null) as suspend CoroutineScope.() -> Unit)
   }

}
