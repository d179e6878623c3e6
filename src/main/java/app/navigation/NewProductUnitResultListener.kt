/*
 * Fragment-result callback for the unit picker. It stores the chosen Units.Data on the view model
 * and writes its name into the unit field.
 */
package app.navigation

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.models.Units
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment

class NewProductUnitResultListener(private val fragment: NewProductFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // The typed overload is used on API 33 and above. A missing "data" entry fails the cast.
        val data = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable("data", Units.Data::class.java) else bundle.getParcelable<Units.Data>("data")) as Units.Data
        fragment.viewModel.unitData = data
        val viewBinding = fragment.binding!!
        viewBinding.unit.setText(fragment.viewModel.unitData!!.name)
        return Unit
    }
}
