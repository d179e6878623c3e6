/*
 * Inflates fragment_main and keeps its root and bottom navigation view. The bottom_navigation
 * lookup has no null check, so the field is null if the layout lacks that id.
 */
package com.cyvetro.p3integrator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.cyvetro.p3integrator.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of fragment_main. */
public final class FragmentMainBinding implements ViewBinding {
    private final View root;
    public final BottomNavigationView bottomNavigation;

    private FragmentMainBinding(View root) {
        this.root = root;
        this.bottomNavigation = root.findViewById(R.id.bottom_navigation);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand below, so the root kept is always the layout
        // itself, never the parent.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentMainBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
