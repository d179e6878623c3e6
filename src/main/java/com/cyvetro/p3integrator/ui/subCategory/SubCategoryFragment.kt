/*
 * Shows a subcategory list passed in through the navigation arguments and sets up the shared
 * action bar for it. When the view is created, it hides the filter button, shows a home button
 * that navigates up, and sets the title. It then fills a RecyclerView with the argument's data.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.cyvetro.p3integrator.ui.subCategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.databinding.FragmentSubCategoryBinding
import app.payment.PaymentFragment
import subcategory.SubCategoryFragmentArgs
import subcategory.SubCategoryViewModel
import app.adapter.SubCategoryAdapter
import app.adapter.SubCategoryCallback

class SubCategoryFragment: PaymentFragment(), SubCategoryCallback {

    private var binding: FragmentSubCategoryBinding? = null
    private var toolbarView: View? = null
    private val viewModel: SubCategoryViewModel by viewModels()
    private val navArgs by navArgs<SubCategoryFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubCategoryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the layout manager and adapter before dropping the binding leaves them with no
        // hold on the destroyed RecyclerView.
        binding!!.recyclerView.layoutManager = null
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not MainActivity or a view lookup fails, the exception is printed and the
        // list setup below still runs.
        try {
            (requireActivity() as MainActivity).actionBarView.apply {
                toolbarView = this
                findViewById<ImageButton>(R.id.filter).visibility = View.GONE
                findViewById<ImageButton>(R.id.home_button).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Qualified with the fragment because inside this apply block the receiver
                        // is the ImageButton.
                        this@SubCategoryFragment.findNavController().navigateUp()
                    }
                }
                findViewById<TextView>(R.id.actionbar_title).apply {
                    visibility = View.VISIBLE
                    text = "لیست زیرگروه"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        binding!!.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = layoutManager

        // Read from the navigation arguments each time the view is created, so the list shows
        // whatever data the caller passed.
        val items = navArgs.subCategory.data

        // The !! throws a NullPointerException when the argument carries no data, so callers must
        // navigate here with data set; a fresh adapter is built for each created view.
        val adapter = SubCategoryAdapter(items!!, this)
        binding!!.recyclerView.adapter = adapter
    }
}
