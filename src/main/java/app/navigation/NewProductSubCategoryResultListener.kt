/*
 * Fragment-result callback for the subcategory picker. It stores the chosen SubCategory.Data on
 * the view model as selectedSubCategoryData and shows its name in the subCategory field.
 */
package app.navigation

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.models.SubCategory
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment

class NewProductSubCategoryResultListener(private val fragment: NewProductFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // API 33 and above use the class-typed getParcelable overload. A bundle lacking "data"
        // makes the non-null cast throw.
        val data = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable("data", SubCategory.Data::class.java) else bundle.getParcelable<SubCategory.Data>("data")) as SubCategory.Data
        fragment.viewModel.selectedSubCategoryData = data
        val viewBinding = fragment.binding!!
        viewBinding.subCategory.setText(fragment.viewModel.selectedSubCategoryData!!.name)
        return Unit
    }
}
