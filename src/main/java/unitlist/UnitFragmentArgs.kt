/*
 * Turns the navigation Bundle back into the picker's arguments. It sets this class's loader on the
 * Bundle so the Units Parcelable can be read, and throws IllegalArgumentException when the entry
 * is absent or null.
 */
package unitlist

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvetro.p3integrator.models.Units

/** Navigation arguments of the picker: the list, written under "units" by the ActionTo directions. */
data class UnitFragmentArgs(val units: Units) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnitFragmentArgs {
            bundle.setClassLoader(UnitFragmentArgs::class.java.classLoader)
            val units = bundle.getParcelable<Units>("units")
                ?: throw IllegalArgumentException("Required argument \"units\" is missing and does not have an android:defaultValue")
            return UnitFragmentArgs(units)
        }
    }
}
