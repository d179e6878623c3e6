/*
 * Gives a TurnoverAdapter row a holder whose item view is the DetailBinding root. Both references
 * are final, so a holder stays tied to one adapter and one inflated row.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.databinding.DetailBinding;

/**
 * Row holder for TurnoverAdapter. It keeps both the adapter and the binding for binding rows.
 */
public final class TurnoverViewHolder extends RecyclerView.ViewHolder {
    public final TurnoverAdapter adapter;
    public final DetailBinding binding;

    public TurnoverViewHolder(TurnoverAdapter adapter, DetailBinding detailBinding) {
        super(detailBinding.root);
        this.adapter = adapter;
        this.binding = detailBinding;
    }
}
