/*
 * Holds the SingleChildBinding of a grid header row; its root, cast to ConstraintLayout, becomes
 * the holder's item view.
 */
package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.databinding.SingleChildBinding;

public final class GridTitleViewHolder extends RecyclerView.ViewHolder {

    public final SingleChildBinding binding;

    public GridTitleViewHolder(SingleChildBinding binding) { super((ConstraintLayout) binding.root);this.binding = binding; }
}
