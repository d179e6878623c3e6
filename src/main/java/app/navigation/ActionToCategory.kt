/*
 * Describes navigation to the category destination, carrying the chosen category in the arguments
 * bundle under the key "category".
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.models.Category
import java.io.Serializable

data class ActionToCategory(
    val category: Category
) : NavDirections {
    override val actionId: Int = R.id.action_to_category

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments, so callers never share one
            // instance.
            val result = Bundle()
            // The test is on the class, not the instance, so every call takes the same branch;
            // Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                result.putParcelable("category", category as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                result.putSerializable("category", category as Serializable)
            } else {
                throw UnsupportedOperationException(Category::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
