/*
 * Fragment-result callback for the category picker. It stores the chosen Category.Data on the view
 * model and shows its name in the category field.
 */
package app.navigation

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.models.Category
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment

class NewProductCategoryResultListener(private val fragment: NewProductFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // API 33 and above take the class-typed overload. A missing "data" entry makes the
        // non-null cast throw.
        val data = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable("data", Category.Data::class.java) else bundle.getParcelable<Category.Data>("data")) as Category.Data
        fragment.viewModel.categoryData = data
        val viewBinding = fragment.binding!!
        viewBinding.category.setText(fragment.viewModel.categoryData!!.name)
        return Unit
    }
}
