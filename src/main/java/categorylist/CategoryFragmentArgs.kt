/*
 * Rebuilds the picker's arguments from a navigation Bundle. fromBundle reads the Category stored
 * under "category" and fails fast when it is absent, so the screen never starts without its list.
 */
package categorylist

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvetro.p3integrator.models.Category

/** Navigation arguments of the picker: the list, written under "category" by the ActionTo directions. */
data class CategoryFragmentArgs(val categoryResponse: Category) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
            bundle.setClassLoader(CategoryFragmentArgs::class.java.classLoader)
            // A missing key and a stored null both end in IllegalArgumentException rather than a
            // half-built args object.
            val categoryResponse = bundle.getParcelable<Category>("category")
                ?: throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            return CategoryFragmentArgs(categoryResponse)
        }
    }
}
