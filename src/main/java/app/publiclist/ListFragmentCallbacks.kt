/*
 * Resets paging and reruns the fragment's search whenever a filter sheet reports a change. The
 * received value and kind are never read, so every sheet gets the same reload.
 */
package app.publiclist

import com.cyvetro.p3integrator.ui.PublicListFragment

/**
 * Called by the filter sheets (DialogConfirmListener, DialogResetListener) once a filter was
 * applied or cleared, with TRUE or the new ProductFilter: the list loads again from page 1 with the
 * search text and every filter the fragment holds. kind is the sheet (0 products, 1 turnovers,
 * 2 the others); the reload is the same for all.
 */
class ListFragmentCallbacks(private val fragment: PublicListFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The page must be reset before the call, because search reads fragment.page; without this
        // a reload would fetch whichever page was last scrolled to.
        fragment.page = 1
        fragment.viewModel.search(fragment.type, fragment.page, fragment.lastQuery, fragment.invoiceFilter, fragment.rangeFilter, fragment.productFilter, fragment.extraQuery, true)
    }
}
