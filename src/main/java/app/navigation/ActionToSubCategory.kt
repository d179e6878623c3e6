/*
 * Describes navigation to the subcategory destination, packing the chosen subcategory into
 * arguments under the key "subCategory".
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.models.SubCategory
import java.io.Serializable

data class ActionToSubCategory(
    val subCategory: SubCategory
) : NavDirections {
    override val actionId: Int = R.id.action_to_subCategory

    override val arguments: Bundle
        get() {
            // Each access builds a fresh Bundle from the current subCategory value.
            val result = Bundle()
            // Which branch runs depends only on the class, not on the object, so it never changes
            // between calls; Parcelable is checked first.
            if (Parcelable::class.java.isAssignableFrom(SubCategory::class.java)) {
                result.putParcelable("subCategory", subCategory as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubCategory::class.java)) {
                result.putSerializable("subCategory", subCategory as Serializable)
            } else {
                throw UnsupportedOperationException(SubCategory::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
