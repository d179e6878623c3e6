package app.navigation

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.models.Units
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment

class NewProductUnitResultListener(private val fragment: NewProductFragment) : Function2<Any?, Any?, Any?> {
    override fun invoke(keyArg: Any?, bundleArg: Any?): Any? {
        val bundle = bundleArg as Bundle
        // API 33 and above take a separate path; older releases read the "data" parcelable, and a
        // missing entry makes the cast throw.
        val data = (if (Build.VERSION.SDK_INT >= 33) androidx.activity.e_2.q(bundle) else bundle.getParcelable<Units.Data>("data")) as Units.Data
        fragment.viewModel.unitData = data
        val viewBinding = fragment.binding!!
        viewBinding.unitText.setText(fragment.viewModel.unitData!!.name)
        return Unit
    }
}
