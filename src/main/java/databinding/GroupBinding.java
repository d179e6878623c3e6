/*
 * Pairs the group layout's root and list with a kind number that is stored unchanged. getRoot
 * gives back the ConstraintLayout. Nothing here reads kind, so its meaning lies with whoever
 * constructs the binding.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_group (GroupFragment, kind 1): a search field (not kept) and the list. */
public final class GroupBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final int kind;

    public GroupBinding(ConstraintLayout root, RecyclerView recyclerView, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
