package app.navigation

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.models.SubCategory
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment

class NewProductSubCategoryResultListener(private val fragment: NewProductFragment) : Function2<Any?, Any?, Any?> {
    override fun invoke(keyArg: Any?, bundleArg: Any?): Any? {
        val bundle = bundleArg as Bundle
        // API 33 and above take a separate path; older releases read the "data" parcelable under
        // that key, and a missing entry makes the cast throw.
        val data = (if (Build.VERSION.SDK_INT >= 33) androidx.activity.e_2.u(bundle) else bundle.getParcelable<SubCategory.Data>("data")) as SubCategory.Data
        fragment.viewModel.selectedSubCategoryData = data
        val viewBinding = fragment.binding!!
        viewBinding.subCategoryText.setText(fragment.viewModel.selectedSubCategoryData!!.name)
        return Unit
    }
}
