/*
 * Wraps a TwoChildBinding for a row whose item view is the binding's LinearLayout root. A static
 * helper resolves that root before the ViewHolder superclass is built.
 */
package app.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.databinding.TwoChildBinding;

public final class FactorTopViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so binding code can reach the row's child views after construction.
     */
    public final TwoChildBinding binding;

    public FactorTopViewHolder(final TwoChildBinding binding) {
        // rootOf is static because it runs inside the super() call, before the instance exists.
        super(rootOf(binding));
        this.binding = binding;
    }

    // Every variant of the binding has a LinearLayout as its root.
    private static LinearLayout rootOf(final TwoChildBinding binding) {
        final LinearLayout layout;
        // Both branches cast the same root to LinearLayout; variant 5 gets no different handling.
        switch (binding.variant) {
            case 5:
                layout = (LinearLayout) binding.root;
                break;
            default:
                layout = (LinearLayout) binding.root;
                break;
        }
        // A root that is not a LinearLayout throws ClassCastException here, before the holder
        // exists.
        return layout;
    }
}
