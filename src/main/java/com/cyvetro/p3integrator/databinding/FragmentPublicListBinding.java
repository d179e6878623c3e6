/*
 * Inflates fragment_public_list and looks up its search box, refresh layout, list and add button
 * once, so the list screen can use them as fields. Every lookup goes through required, so a layout
 * missing any of the four ids fails at inflate time with that id's resource name, not later with a
 * null field.
 */
package com.cyvetro.p3integrator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvetro.p3integrator.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of fragment_public_list. */
public final class FragmentPublicListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText searchInput;
    public final SwipeRefreshLayout refresh;
    public final RecyclerView recyclerView;
    public final FloatingActionButton add;

    private FragmentPublicListBinding(ConstraintLayout root) {
        this.root = root;
        this.searchInput = required(root, R.id.search_input);
        this.refresh = required(root, R.id.refresh);
        this.recyclerView = required(root, R.id.recycler_view);
        this.add = required(root, R.id.add);
    }

    public static FragmentPublicListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attaching happens separately below, so the
        // returned view is the inflated root, which must be a ConstraintLayout for the cast.
        View root = inflater.inflate(R.layout.fragment_public_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPublicListBinding((ConstraintLayout) root);
    }

    /**
     * The generic return type lets each field take its own widget type without a cast at the call
     * site. The type itself is not checked, so an id bound to a different widget class throws
     * ClassCastException at the assignment.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
