/*
 * Supplies a value on demand for a fragment: for the listed index values it returns the fragment's
 * arguments Bundle, failing if they are null, and otherwise the fragment itself.
 */
package app.publiclist

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment, private val index: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (index) {
            1, 5, 9, 11, 14, 18, 21 -> requireArguments()
            else -> fragment
        }
    }

    private fun requireArguments(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
