/*
 * Holds the GroupItemBinding of one report row, so ReportAdapter can refill its views on each
 * bind.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.GroupItemBinding;

public final class ReportViewHolder extends RecyclerView.ViewHolder {
    public final GroupItemBinding binding;

    public ReportViewHolder(GroupItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
