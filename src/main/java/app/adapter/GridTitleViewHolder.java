package app.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.support.v4.media.ChipGroupListenerHolder;

/**
 * Holder for section title rows in GridAdapter. It keeps no adapter, since title rows get no click
 * listener.
 */
public final class GridTitleViewHolder extends RecyclerView.ViewHolder {

    public final ChipGroupListenerHolder binding;

    public GridTitleViewHolder(ChipGroupListenerHolder binding) { super((ConstraintLayout) binding.root);this.binding = binding; }
}
