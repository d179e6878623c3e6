package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.databinding.DetailBinding;

/**
 * Row holder for DetailAdapter. It keeps both the adapter and the binding for binding rows.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final TurnoverAdapter adapter;
    public final DetailBinding binding;

    public DetailViewHolder(TurnoverAdapter detailAdapter, DetailBinding detailBinding) {
        super(detailBinding.root);
        this.adapter = detailAdapter;
        this.binding = detailBinding;
    }
}
