/*
 * Holds one user row's DetailBinding and the UserListAdapter that created it, so binding code and
 * the popup listener can reach the adapter's items and callback.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.databinding.DetailBinding;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    public final UserListAdapter adapter;
    public final DetailBinding binding;

    public UserViewHolder(UserListAdapter adapter, DetailBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
