package app.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.FragmentMainBinding;

public final class LayoutViewHolder extends RecyclerView.ViewHolder {
    public final FragmentMainBinding holderData;

    public LayoutViewHolder(final FragmentMainBinding data) {
        // rootOf is static because it runs inside the super() call, before the instance exists.
        super(rootOf(data));
        this.holderData = data;
    }

    // Every variant of the binding has a LinearLayout as its root.
    private static LinearLayout rootOf(final FragmentMainBinding data) {
        final LinearLayout layout;
        // Both branches cast the same root to LinearLayout; variant 5 gets no different handling.
        switch (data.variant) {
            case 5:
                layout = (LinearLayout) data.root;
                break;
            default:
                layout = (LinearLayout) data.root;
                break;
        }
        return layout;
    }
}
