/*
 * Keeps the invoice layout's card, its two lists and its two submit buttons behind one object
 * whose root is the ConstraintLayout. The constructor accepts only the concrete view types, so
 * only correctly typed views can be stored. The fields themselves are declared Object, which is
 * why every reader has to cast back before use.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_factor. The child fields are untyped; callers cast them (buttonLayout is a
 * MaterialCardView, recyclerView and recyclerViewTop RecyclerViews, the two submit views
 * MaterialButtons).
 */
public final class FragmentFactorBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Declared Object while the constructor accepts only a MaterialCardView, so a cast to any
     * other type fails with ClassCastException at the caller.
     */
    public final Object buttonLayout;
    public final Object recyclerView;
    public final Object recyclerViewTop;
    public final Object submitWithPayment;
    public final Object submitWithoutPayment;

    public FragmentFactorBinding(ConstraintLayout root, MaterialCardView buttonLayout, RecyclerView recyclerView,
            RecyclerView recyclerViewTop, MaterialButton submitWithPayment, MaterialButton submitWithoutPayment) {
        this.root = root;
        this.buttonLayout = buttonLayout;
        this.recyclerView = recyclerView;
        this.recyclerViewTop = recyclerViewTop;
        this.submitWithPayment = submitWithPayment;
        this.submitWithoutPayment = submitWithoutPayment;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
