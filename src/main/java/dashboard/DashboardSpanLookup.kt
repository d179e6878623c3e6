/*
 * Reads the adapter's live item list on each call, so spans follow whatever items
 * DashboardObserver last put there without the lookup being replaced.
 */
package dashboard

import androidx.recyclerview.widget.GridLayoutManager
import com.cyvetro.p3integrator.enums.EGridType
import com.cyvetro.p3integrator.ui.task.DashboardFragment

/** A group title takes the whole row of four columns; every tile takes one. */
class DashboardSpanLookup(private val fragment: DashboardFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter.items[position].gridType == EGridType.TITLE) 4 else 1
}
