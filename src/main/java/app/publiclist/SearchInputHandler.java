package app.publiclist;

import android.text.Editable;

import com.cyvetro.p3integrator.ui.PublicListFragment;

public final class SearchInputHandler extends f3.i_2 implements m3.p_2 {

    public final Editable editable;
    public final PublicListFragment fragment;

    public SearchInputHandler(PublicListFragment publicListFragment, Editable editable, d3.e_2 completion) {
        super(2, completion);
        this.fragment = publicListFragment;
        this.editable = editable;
    }

    @Override
    public final d3.e_2 create(Object value, d3.e_2 completion) {
        return new SearchInputHandler(this.fragment, this.editable, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SearchInputHandler searchInputHandler = (SearchInputHandler) create((v3.v_2) scope, (d3.e_2) continuation);
        z2.m_2 unit = z2.m_2.a;
        searchInputHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PublicListFragment fragment = this.fragment;
        // Every new query starts again from the first page.
        fragment.page = 1;
        CharSequence charSequence = this.editable;
        // Kept even for one- or two-character text that triggers no search. A null editable is
        // stored as "null".
        fragment.lastQuery = String.valueOf(charSequence);
        // Empty text reloads the unfiltered list with an empty query. One or two characters do
        // nothing; three or more run the search.
        if (charSequence == null || charSequence.length() == 0) {
            fragment.getViewModel().search(fragment.type, fragment.page, "", fragment.pendingItem, fragment.filterPanel, fragment.filterSheet, fragment.filterCache, true);
        } else if (charSequence.toString().length() > 2) {
            fragment.getViewModel().search(fragment.type, fragment.page, charSequence.toString(), fragment.pendingItem, fragment.filterPanel, fragment.filterSheet, fragment.filterCache, true);
        }
        return z2.m_2.a;
    }
}
