/*
 * Covers two list screens that share the same view set: a search input and a pull-to-refresh
 * container around the list, all inside a ConstraintLayout. One class serves both, and the kind
 * number passed in tells them apart. Nothing validates kind, so any int is stored as given.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the searchable, refreshable lists fragment_anbar (AnbarFragment, kind 0) and
 * fragment_customers (CustomersFragment, kind 1).
 */
public final class SearchListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText inputSearch;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refresh;
    public final int kind;

    public SearchListBinding(ConstraintLayout root, AppCompatEditText inputSearch, RecyclerView recyclerView,
            SwipeRefreshLayout refresh, int kind) {
        this.root = root;
        this.inputSearch = inputSearch;
        this.recyclerView = recyclerView;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
