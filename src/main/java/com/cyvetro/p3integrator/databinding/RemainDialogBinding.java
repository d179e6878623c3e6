/*
 * Keeps the root and the payment-choice list of the remain bottom sheet, both found by the caller,
 * so the dialog can fill the list without looking them up again.
 */
package com.cyvetro.p3integrator.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_remain (kind 3), the customer-remain bottom sheet of the invoice screen:
 * the root and the list of payment choices.
 */
public final class RemainDialogBinding implements ViewBinding {
    /**
     * Stored as passed and read nowhere in this class; getRoot ignores it.
     */
    public final int kind;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public RemainDialogBinding(int kind, ConstraintLayout root, RecyclerView recyclerView) {
        this.kind = kind;
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
