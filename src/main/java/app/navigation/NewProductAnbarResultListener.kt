/*
 * Fragment-result callback for the store picker. It stores the chosen Anbar.AnbarItem on the view
 * model and shows its name in the anbar field.
 */
package app.navigation

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.models.Anbar
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment

class NewProductAnbarResultListener(private val fragment: NewProductFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // The class-typed getParcelable overload is used on API 33 and above. The non-null cast
        // throws if "data" holds no item.
        val item = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable("data", Anbar.AnbarItem::class.java) else bundle.getParcelable<Anbar.AnbarItem>("data")) as Anbar.AnbarItem
        fragment.viewModel.selectedAnbarItem = item
        val viewBinding = fragment.binding!!
        viewBinding.anbar.setText(fragment.viewModel.selectedAnbarItem!!.name)
        return Unit
    }
}
