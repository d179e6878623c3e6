package app.navigation

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.models.Groups
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment

class NewProductGroupResultListener(private val fragment: NewProductFragment) : (String, Bundle) -> Unit {
    override fun invoke(keyArg: String, bundleArg: Bundle) {
        val bundle = bundleArg as Bundle
        // API 33 and above take a separate path; older releases read the "data" parcelable, and a
        // missing entry makes the cast throw.
        val data = (if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("data", Groups.Data::class.java) else bundle.getParcelable<Groups.Data>("data")) as Groups.Data
        fragment.viewModel.groupData = data
        val viewBinding = fragment.binding!!
        viewBinding.groupText.setText(fragment.viewModel.groupData!!.name)
        return Unit
    }
}
