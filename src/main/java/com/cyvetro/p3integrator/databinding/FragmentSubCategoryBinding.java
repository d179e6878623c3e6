/*
 * Inflates fragment_sub_category and keeps its root and its RecyclerView, the one view this screen
 * looks up. The constructor checks that lookup, so a layout without R.id.recycler_view fails at
 * once with the resource name in the message.
 */
package com.cyvetro.p3integrator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvetro.p3integrator.R;

/** View binding of fragment_sub_category. */
public final class FragmentSubCategoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    private FragmentSubCategoryBinding(ConstraintLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.recycler_view)));
        }
    }

    public static FragmentSubCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching; the flag below decides that. Either way root
        // is the inflated layout, never the parent, and it must be a ConstraintLayout for the
        // cast.
        View root = inflater.inflate(R.layout.fragment_sub_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSubCategoryBinding((ConstraintLayout) root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
