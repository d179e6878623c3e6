/*
 * Wraps a layout with one child, storing that child under both img and title so each caller can
 * read the name that fits its kind.
 */
package com.cyvetro.p3integrator.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view binding of a layout with one child: the splash screen (kind 5, its logo in img) and a
 * dashboard title row (kind 6, its text in title).
 */
public final class SingleChildBinding {
    public final int kind;
    public final Object root;
    public final Object img;
    public final Object title;

    public SingleChildBinding(int kind, ViewGroup root, View child) {
        this.kind = kind;
        this.root = root;
        this.img = child;
        this.title = child;
    }

    public FrameLayout getRoot() {
        // The cast assumes the root passed in is a FrameLayout; any other ViewGroup throws
        // ClassCastException here.
        return (FrameLayout) root;
    }
}
