/*
 * Fragment-result callback for the group picker. It stores the chosen Groups.Data on the view
 * model and writes its name into the mainGroup field.
 */
package app.navigation

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.models.Groups
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment

class NewProductGroupResultListener(private val fragment: NewProductFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // On API 33 and above the typed overload is used. A bundle without "data" fails the cast.
        val data = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable("data", Groups.Data::class.java) else bundle.getParcelable<Groups.Data>("data")) as Groups.Data
        fragment.viewModel.groupData = data
        val viewBinding = fragment.binding!!
        viewBinding.mainGroup.setText(fragment.viewModel.groupData!!.name)
        return Unit
    }
}
