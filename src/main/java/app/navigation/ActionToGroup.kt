/*
 * Describes navigation to the group destination, putting the selected group into the arguments
 * bundle under the key "group".
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.models.Groups
import java.io.Serializable

data class ActionToGroup(
    val group: Groups
) : NavDirections {
    override val actionId: Int = R.id.action_to_group

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The class-level check decides the branch once for all instances, and Parcelable wins
            // when both interfaces are implemented.
            if (Parcelable::class.java.isAssignableFrom(Groups::class.java)) {
                result.putParcelable("group", group as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Groups::class.java)) {
                result.putSerializable("group", group as Serializable)
            } else {
                // Reached only when the class implements neither interface, and then thrown on
                // every read of arguments.
                throw UnsupportedOperationException(Groups::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
