/*
 * Rebuilds the picker's argument from a navigation Bundle. The class loader is set first so the
 * Parcelable SubCategory can be unmarshalled. A missing or null entry throws
 * IllegalArgumentException rather than producing args without a list.
 */
package subcategory

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvetro.p3integrator.models.SubCategory

/** Navigation arguments of the picker: the list, written under "subCategory" by the ActionTo directions. */
data class SubCategoryFragmentArgs(val subCategory: SubCategory) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubCategoryFragmentArgs {
            bundle.setClassLoader(SubCategoryFragmentArgs::class.java.classLoader)
            val subCategory = bundle.getParcelable<SubCategory>("subCategory")
                ?: throw IllegalArgumentException("Required argument \"subCategory\" is missing and does not have an android:defaultValue")
            return SubCategoryFragmentArgs(subCategory)
        }
    }
}
