/*
 * Holds the views of a simple list row: a root, an optional image, a subtitle and a title. Two
 * layouts share it, and kind records which one was used. inflate() looks up the views, fails fast
 * when one is missing and wraps the result.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvetro.p3integrator.R;

/**
 * View binding shared by the simple list rows. inflate() builds it from group_item (a title, which
 * is also the name, and a subtitle that starts hidden; no image), kind 1. ReportAdapter builds it
 * by hand from list_item_report (image, subtitle and title), kind 0.
 */
public final class GroupItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /** Null for group_item rows, which have no image. */
    public final ImageView img;
    public final TextView subTitle;
    public final TextView title;
    /** The same view as title. */
    public final TextView name;
    public final int kind;

    public GroupItemBinding(ConstraintLayout root, ImageView img, TextView subTitle, TextView title, int kind) {
        this.root = root;
        this.img = img;
        this.subTitle = subTitle;
        this.title = title;
        // Callers that use name and callers that use title change the same TextView.
        this.name = title;
        this.kind = kind;
    }

    public static GroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.group_item, parent, false);
        TextView subTitle = view.findViewById(R.id.subTitle);
        TextView title = view.findViewById(R.id.title);
        if (subTitle == null || title == null) {
            // When both views are missing, the message names subTitle, because it is checked
            // first.
            int missingId = subTitle == null ? R.id.subTitle : R.id.title;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        // The root view is cast to ConstraintLayout, so group_item must have one at its root.
        return new GroupItemBinding((ConstraintLayout) view, null, subTitle, title, 1);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
