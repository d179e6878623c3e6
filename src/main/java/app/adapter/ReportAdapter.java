/*
 * Shows report entries in a RecyclerView. Each row is inflated from list_item_report, bound by
 * hand into a GroupItemBinding, and filled with the entry's title, subtitle, icon and background
 * color. The items list is filled from outside and read by position. ReportViewHolder only carries
 * the binding for reuse.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.cyvetro.p3integrator.R;

import java.util.ArrayList;
import java.util.List;

import coil.Coil;
import coil.ImageLoader;
import app.item.ReportItem;
import bindings.GroupItemBinding;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

public final class ReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {
    public final List<ReportItem> items;

    public ReportAdapter() {
        super();
        this.items = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false, so RecyclerView adds the row to the parent itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_report, parent, false);
        // Id of the first view that could not be found, reported in the exception below.
        int missingId = R.id.img;
        // Views are looked up in the order img, subTitle, title, and missingId is moved forward
        // before each lookup. If title is absent, the error therefore names title.
        ImageView img = ViewBindings.findChildViewById(view, R.id.img);
        if (img != null) {
            missingId = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(view, R.id.subTitle);
            if (subTitle != null) {
                missingId = R.id.title;
                TextView title = ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    // The inflated root is cast to ConstraintLayout, so the layout's root element
                    // must be one.
                    final GroupItemBinding binding = new GroupItemBinding((ConstraintLayout) view, img, subTitle, title, 0);
                    return new ReportViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final ReportItem item = items.get(position);
        final GroupItemBinding binding = holder.binding;
        Intrinsics.checkNotNullParameter(item, "item");
        try {
            binding.title.setText(item.title);
            binding.subTitle.setText(item.subTitle);
            final ImageView img = binding.img;
            Intrinsics.checkNotNullExpressionValue(img, "img");
            final Integer icon = item.icon;
            // Coil loads the icon asynchronously: enqueue returns at once, and the image is set on
            // img when the request completes.
            final ImageLoader loader = Coil.imageLoader(img.getContext());
            final ImageRequest.Builder request = new ImageRequest.Builder(img.getContext());
            request.data(icon);
            request.target(img);
            loader.enqueue(request.build());
            final View root = binding.root;
            // item.color is a color resource id, resolved against the row's own context.
            root.setBackgroundColor(ContextCompat.getColor(root.getContext(), item.color));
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
