/*
 * Shows customers in a RecyclerView, one row per customer with the name as title and, when a
 * mobile number exists, a subtitle line built from it. Rows are GroupItemBinding views kept by
 * CustomerViewHolder. The items list is filled from outside and read by position while binding.
 * Each row's click goes to a ClickDispatcher built with the holder's adapter and the bound
 * customer, and the constructor's callback is kept on the adapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.models.invoice.Customer;

import java.util.ArrayList;
import java.util.List;

import app.di.ClickDispatcher;
import bindings.GroupItemBinding;
import callbacks.CustomerSelectListener;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerAdapter extends RecyclerView.Adapter<CustomerViewHolder> {
    public final List<Customer> items;
    public final CustomerSelectListener callback;

    /**
     * The callback must be non-null, or the Kotlin intrinsic check throws. Stable ids are turned
     * on here, and getItemId supplies them from the row position.
     */
    public CustomerAdapter(final CustomerSelectListener callback) {
        this.items = new ArrayList<>();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        setHasStableIds(true);
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final GroupItemBinding binding = GroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new CustomerViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final Customer item = items.get(position);
        final GroupItemBinding binding = holder.binding;
        Intrinsics.checkNotNullParameter(item, "item");
        try {
            binding.title.setText(item.getName());
            final String mobile = item.getMobile();
            // When mobile is null, the subtitle is hidden, so a recycled row shows no earlier number.
            if (mobile != null) {
                binding.subTitle.setVisibility(View.VISIBLE);
                binding.subTitle.setText("شماره همراه: ".concat(mobile));
            } else {
                binding.subTitle.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled row never keeps the click target
            // of the customer it showed before.
            binding.root.setOnClickListener(new ClickDispatcher(3, holder.adapter, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
