package app.navigation

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.models.Anbar
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment

class NewProductAnbarResultListener(private val fragment: NewProductFragment) : Function2<Any?, Any?, Any?> {
    override fun invoke(keyArg: Any?, bundleArg: Any?): Any? {
        val bundle = bundleArg as Bundle
        // API 33 and above take a separate path; older releases read the "data" parcelable, and a
        // missing entry makes the cast throw.
        val item = (if (Build.VERSION.SDK_INT >= 33) androidx.activity.e_2.o(bundle) else bundle.getParcelable<Anbar.AnbarItem>("data")) as Anbar.AnbarItem
        fragment.viewModel.selectedAnbarItem = item
        val viewBinding = fragment.binding!!
        viewBinding.anbarText.setText(fragment.viewModel.selectedAnbarItem!!.name)
        return Unit
    }
}
