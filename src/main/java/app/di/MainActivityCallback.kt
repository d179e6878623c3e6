/*
 * Runs one of two activity callbacks chosen by mode: mode 0 stores a received permissions JSON
 * object in the settings file, and any other mode makes the back button exit only when pressed
 * twice.
 */
package app.di

import android.widget.Toast
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.enums.EConst
import com.google.gson.JsonObject
import kotlin.jvm.internal.Lambda

class MainActivityCallback(val activity:MainActivity, val mode:Int): Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(parameter: Any?) {
        when(mode){
            0 -> {
                (parameter as JsonObject?)?.let {
                    // PriceFormatter.checkPermission later parses the JSON text saved here; a null
                    // parameter skips both the save and the reset of the view model value.
                    PriceFormatter.saveSetting(
                        activity,
                        EConst.PERMISSIONS.value,
                        it.toString()
                    )
                    activity.viewModel.value.permissions.value =
                        null
                }
            }
            else -> {
                // Finishes only if the previous press came within backPressInterval ms: with an
                // interval of 2000 and a press at 10000, a press at 11500 exits. The press time is
                // recorded either way.
                if (activity.lastBackPress + activity.backPressInterval > System.currentTimeMillis())
                    activity.finish()
                else Toast.makeText(activity, "دوباره لمس کنید", Toast.LENGTH_SHORT).show()
                activity.lastBackPress = System.currentTimeMillis()
            }
        }
    }
}
