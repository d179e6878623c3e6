/*
 * Inflates fragment_setting and keeps its root and the settings RecyclerView. The constructor
 * checks that lookup, so a layout without R.id.list throws NullPointerException naming the missing
 * id.
 */
package com.cyvetro.p3integrator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvetro.p3integrator.R;

/** View binding of fragment_setting. */
public final class FragmentSettingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView list;

    private FragmentSettingBinding(ConstraintLayout root) {
        this.root = root;
        this.list = root.findViewById(R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.list)));
        }
    }

    public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the returned view is the layout root; the cast below needs that
        // root to be a ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return new FragmentSettingBinding((ConstraintLayout) root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
