/*
 * Reads the picker's required Groups argument back out of a navigation Bundle.
 */
package app.list

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvetro.p3integrator.models.Groups

/** Navigation arguments of the picker: the list, written under "group" by the ActionTo directions. */
data class GroupFragmentArgs(val groups: Groups) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupFragmentArgs {
            // Setting the class loader first lets getParcelable rebuild the app's own Groups class
            // from the bundle.
            bundle.setClassLoader(GroupFragmentArgs::class.java.classLoader)
            // A missing or null "group" entry throws instead of producing empty arguments.
            val groups = bundle.getParcelable<Groups>("group")
                ?: throw IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue")
            return GroupFragmentArgs(groups)
        }
    }
}
