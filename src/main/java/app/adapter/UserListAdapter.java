/*
 * Shows user records in a RecyclerView. onCreateViewHolder inflates a row, confirms that every
 * required child exists and wraps the needed ones in a DetailBinding held by a UserViewHolder.
 * onBindViewHolder copies one UserItem into the binding and gives the more button a
 * PopupMenuClickListener of type 3, which that listener handles in its default, user branch. That
 * branch casts the callback stored here to PublicListFragment, so the callback must be that
 * fragment for the menu to open. The items list is public and filled by the owner.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cyvetro.p3integrator.R;
import callbacks.UserCallback;
import com.cyvetro.p3integrator.databinding.DetailBinding;
import app.item.UserItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UserListAdapter extends RecyclerView.Adapter<UserViewHolder> {
    /**
     * Read by getItemCount and, through holder.adapter, by onBindViewHolder; RecyclerView only
     * re-reads it after the owner calls a notify method.
     */
    public final List<UserItem> items = new ArrayList<>();

    /**
     * Used in PopupMenuClickListener's default branch, which casts it to PublicListFragment for a
     * Context and for menu item clicks.
     */
    public final UserCallback callback;

    public UserListAdapter(UserCallback callback) {
        // getItemId returns the position, so these stable ids follow positions, not users.
        this.setHasStableIds(true);
        // Fails at construction with NullPointerException when callback is null.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        var view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_user, parent, false);
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int missingId = R.id.id;
        TextView id = ViewBindings.findChildViewById(view, R.id.id);
        if (id != null) {
            missingId = R.id.mobile;
            TextView mobile = ViewBindings.findChildViewById(view, R.id.mobile);
            if (mobile != null) {
                missingId = R.id.mobile_value;
                TextView mobileValue = ViewBindings.findChildViewById(view, R.id.mobile_value);
                if (mobileValue != null) {
                    missingId = R.id.more;
                    ImageButton more = ViewBindings.findChildViewById(view, R.id.more);
                    if (more != null) {
                        missingId = R.id.name;
                        TextView name = ViewBindings.findChildViewById(view, R.id.name);
                        if (name != null) {
                            missingId = R.id.name_value;
                            TextView nameValue = ViewBindings.findChildViewById(view, R.id.name_value);
                            if (nameValue != null) {
                                missingId = R.id.number;
                                TextView number = ViewBindings.findChildViewById(view, R.id.number);
                                if (number != null) {
                                    missingId = R.id.register_from;
                                    TextView registerFrom = ViewBindings.findChildViewById(view, R.id.register_from);
                                    if (registerFrom != null) {
                                        missingId = R.id.register_from_value;
                                        TextView registerFromValue = ViewBindings.findChildViewById(view,
                                                R.id.register_from_value);
                                        if (registerFromValue != null) {
                                            missingId = R.id.remain;
                                            // remain, top_divider and topLayout are only checked
                                            // for presence and are not kept in the binding.
                                            if (ViewBindings.findChildViewById(view, R.id.remain) != null) {
                                                missingId = R.id.remain_value;
                                                TextView remainValue = ViewBindings.findChildViewById(view,
                                                        R.id.remain_value);
                                                if (remainValue != null) {
                                                    missingId = R.id.top_divider;
                                                    if (ViewBindings.findChildViewById(view, R.id.top_divider) != null) {
                                                        missingId = R.id.topLayout;
                                                        if (ViewBindings.findChildViewById(view, R.id.topLayout) != null) {
                                                            // The root must be a ConstraintLayout or the cast
                                                            // throws; the labels name, mobile and register_from
                                                            // are kept along with their value views.
                                                            var binding = new DetailBinding((ConstraintLayout) view, id,
                                                                    mobile, mobileValue, more, name, nameValue, number,
                                                                    registerFrom, registerFromValue, remainValue);
                                                            // The holder keeps this adapter so binding and the
                                                            // popup listener can reach items and callback
                                                            // through it.
                                                            return new UserViewHolder(this, binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first child that was not found; for example, if mobile_value is
        // absent the message reports R.id.mobile_value.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        var binding = holder.binding;
        // Any exception, for instance from a position past the end of items, is printed and the
        // row keeps its earlier text.
        try {
            var item = holder.adapter.items.get(position);
            // The row number is 1-based: position 0 shows "1".
            binding.number.setText(String.valueOf(position + 1));
            binding.id.setText(item.userId);
            binding.nameValue.setText(item.name);
            binding.registerFromValue.setText(item.registeredName);
            binding.mobileValue.setText(item.mobile);
            binding.remainValue.setText(item.remain);
            // Type 3 matches none of the listener's cases 0 to 2, so the user branch runs; the
            // position is the one at bind time.
            binding.more.setOnClickListener(new PopupMenuClickListener(
                    holder.adapter,
                    position,
                    holder,
                    item,
                    3
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Equal to the position, so ids run 0 to getItemCount() minus 1.
        return position;
    }
}
