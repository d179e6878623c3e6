/*
 * Runs one search of the public list for the current contents of the search box. SearchTextWatcher
 * launches it on the main dispatcher. It resets the fragment's page to 1, records the text as
 * lastQuery, then calls the fragment's view model with the fragment's type, filters and extra
 * query. An empty box searches with an empty query, text longer than two characters searches with
 * that text, and one or two characters start no search.
 */
package app.publiclist;

import android.text.Editable;

import com.cyvetro.p3integrator.ui.PublicListFragment;

public final class SearchInputHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * The live text of the search box at launch time; it is read only when invokeSuspend runs.
     */
    public final Editable editable;
    public final PublicListFragment fragment;

    /** The watcher's launch: a body not yet tied to a coroutine. */
    public SearchInputHandler(PublicListFragment publicListFragment, Editable editable) {
        this(publicListFragment, editable, null);
    }

    public SearchInputHandler(PublicListFragment publicListFragment, Editable editable, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.fragment = publicListFragment;
        this.editable = editable;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each run gets a fresh instance carrying the same fragment and editable.
        return new SearchInputHandler(this.fragment, this.editable, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SearchInputHandler searchInputHandler = (SearchInputHandler) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        searchInputHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PublicListFragment fragment = this.fragment;
        // Paging restarts at 1 before any search, so a new query never continues from an old page.
        fragment.page = 1;
        CharSequence charSequence = this.editable;
        // lastQuery is stored even for one or two characters, where no search runs.
        fragment.lastQuery = String.valueOf(charSequence);
        if (charSequence == null || charSequence.length() == 0) {
            fragment.getViewModel().search(fragment.type, fragment.page, "", fragment.invoiceFilter, fragment.rangeFilter, fragment.productFilter, fragment.extraQuery, true);
        } else if (charSequence.toString().length() > 2) {
            fragment.getViewModel().search(fragment.type, fragment.page, charSequence.toString(), fragment.invoiceFilter, fragment.rangeFilter, fragment.productFilter, fragment.extraQuery, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
