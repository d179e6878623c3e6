/*
 * Shows SettingItem entries as rows with a title, a description and a switch. onCreateViewHolder
 * inflates list_item_setting and stores its root and three children in the fields of a
 * PersianDateFormatter, which SettingViewHolder carries. onBindViewHolder fills those views from
 * the item, attaches a SettingToggleListener to the switch and attaches a ClickDispatcher to the
 * whole row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.di.ClickDispatcher;
import app.di.PersianDateFormatter;
import app.item.SettingItem;
import com.cyvetro.p3integrator.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SettingAdapter extends RecyclerView.Adapter<SettingViewHolder> {

    /**
     * Created empty and filled from outside; this adapter only reads it.
     */
    public final List<SettingItem> items;
    public final SettingCallback callback;


    public SettingAdapter(SettingCallback callback) {
        super();
        this.items = new ArrayList<SettingItem>();
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        setHasStableIds(true);
    }

    @Override
    public final SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting, parent, false);
        int missingId = R.id.desc;
        TextView desc = ViewBindings.findChildViewById(view, R.id.desc);
        if (desc != null) {
            missingId = R.id.switchBox;
            SwitchMaterial switchBox = ViewBindings.findChildViewById(view, R.id.switchBox);
            if (switchBox != null) {
                missingId = R.id.title;
                TextView title = ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    // The holder object's fields hold the views: tokens is the root, payload the
                    // description, locale the switch and formatPatterns the title.
                    PersianDateFormatter binding = new PersianDateFormatter();
                    binding.tokens = (ConstraintLayout) view;
                    binding.payload = desc;
                    binding.locale = switchBox;
                    binding.formatPatterns = title;
                    return new SettingViewHolder(this, binding);
                }
            }
        }
        // Reached when a lookup fails, and missingId names the first absent child. For example, it
        // is R.id.switchBox when desc is found but the switch is not.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final void onBindViewHolder(final SettingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SettingItem inputItem = this.items.get(position);
        Intrinsics.checkNotNullParameter(inputItem, "item");
        try
        {
            PersianDateFormatter binding = holder.binding;
            SettingAdapter adapter = holder.adapter;

            ((TextView) holder.binding.formatPatterns).setText(inputItem.title);
            // The previous item's listener is dropped first so setChecked does not toggle that item.
            ((SwitchMaterial)binding.locale).setOnCheckedChangeListener(null);
            ((SwitchMaterial)holder.binding.locale).setChecked(inputItem.checked);
            // The description follows the checked state: checked true shows activeDesc, and false
            // shows desc.
            if(inputItem.checked) { ((TextView) binding.payload).setText(inputItem.activeDesc); }
            else { ((TextView) binding.payload).setText(inputItem.desc); }
            ((SwitchMaterial)binding.locale).setOnCheckedChangeListener(new SettingToggleListener(inputItem, adapter));

            ((ConstraintLayout)binding.tokens).setOnClickListener(new ClickDispatcher(6, adapter, inputItem));
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final int getItemCount() { return this.items.size();}

    /**
     * For example, row 2 reports id 2; with stable ids on, ids follow positions.
     */
    @Override
    public final long getItemId(int position) { return position; }
}
