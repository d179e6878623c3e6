/*
 * Keeps a root and its two children as untyped fields, with recyclerView and refresh as aliases of
 * first and second, so one class can serve several two-child layouts.
 */
package com.cyvetro.p3integrator.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * One binding class for three small layouts with a root and two children, told apart by variant:
 * 4 is fragment_report (FrameLayout; first is the RecyclerView, second the SwipeRefreshLayout),
 * 5 is list_item_factor_top (LinearLayout; title and value) and 6 is list_item_grid (LinearLayout;
 * image and title). The fields are untyped; callers cast them.
 */
public final class TwoChildBinding implements ViewBinding {
    public final Object root;
    public final Object first;
    public final Object second;
    /** The same view as first (fragment_report). */
    public final Object recyclerView;
    /** The same view as second (fragment_report). */
    public final Object refresh;
    public final int variant;

    public TwoChildBinding(ViewGroup root, View first, View second, int variant) {
        this.root = root;
        this.first = first;
        this.second = second;
        // The aliases are set from the same arguments for every variant, so for variants 5 and 6
        // recyclerView and refresh hold a title, value or image rather than list views.
        this.recyclerView = first;
        this.refresh = second;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        // root is always the ViewGroup given to the constructor, so this cast cannot fail.
        return (View) root;
    }
}
