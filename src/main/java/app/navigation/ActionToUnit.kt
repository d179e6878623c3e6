/*
 * Describes navigation to the unit destination, storing the chosen units value in arguments under
 * the key "units".
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.models.Units
import java.io.Serializable

data class ActionToUnit(
    val units: Units
) : NavDirections {
    override val actionId: Int = R.id.action_to_unit

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check uses the Units class itself, so the same branch is taken for every
            // instance; Parcelable takes precedence over Serializable.
            if (Parcelable::class.java.isAssignableFrom(Units::class.java)) {
                result.putParcelable("units", units as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Units::class.java)) {
                result.putSerializable("units", units as Serializable)
            } else {
                // Thrown on each arguments read if Units implements neither interface.
                throw UnsupportedOperationException(Units::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
