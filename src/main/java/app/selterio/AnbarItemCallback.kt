/*
 * Receives a warehouse item picked elsewhere as a fragment result. It stores the item in the
 * fragment's factor manager, shows the item's name in the input and clears the error markers on
 * both the layout and the input.
 */
package app.selterio

import android.os.Build
import android.os.Bundle
import com.cyvetro.p3integrator.models.Anbar
import com.cyvetro.p3integrator.ui.factor.sell.CreateSelteRioFragment

class AnbarItemCallback(
    val fragment: CreateSelteRioFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        // From API 33 the typed getParcelable overload is used, and older versions use the
        // deprecated untyped one. The cast below requires the bundle to hold an item under "data".
        val data: Anbar.AnbarItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("data", Anbar.AnbarItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("data")
        }
        fragment.factorManager.anbarItem = data as Anbar.AnbarItem
        fragment.binding!!.anbarInput.setText(data.name)
        fragment.binding!!.anbarLayout.error = null
        fragment.binding!!.anbarInput.error = null
    }
}
