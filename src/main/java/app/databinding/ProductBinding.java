/*
 * Inflates list_item_factor_product without attaching it and looks up each view by id at
 * construction, failing at once if any view is absent. The alias fields hold the same view objects
 * as plus, minus and price, so a click listener set through plusButton replaces one set through
 * plus.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.cyvetro.p3integrator.R;

/**
 * View binding of list_item_factor_product, the product row with plus, minus and edit buttons
 * (ProductListAdapter) that the invoice list (FactorProductAdapter) shows under other names: plusButton,
 * minusButton and fee are the same views as plus, minus and price. The fields
 * are untyped; callers cast them (root is a ConstraintLayout, plus and minus AppCompatImageButtons,
 * edit an ImageButton, image an ImageView, the rest TextViews).
 */
public final class ProductBinding implements ViewBinding {
    public final Object root;
    public final Object image;
    public final Object name;
    public final Object stock;
    public final Object price;
    public final Object tax;
    public final Object total;
    public final Object plus;
    public final Object count;
    public final Object minus;
    public final Object edit;
    public final Object plusButton;
    public final Object minusButton;
    public final Object fee;

    /**
     * Private, so inflate is the only way to build a binding. Each lookup throws before the
     * binding exists, so every binding returned has all its views.
     */
    private ProductBinding(View root) {
        this.root = root;
        this.image = required(root, R.id.image);
        this.name = required(root, R.id.name);
        this.stock = required(root, R.id.stock);
        this.price = required(root, R.id.price);
        this.tax = required(root, R.id.tax);
        this.total = required(root, R.id.total);
        this.plus = required(root, R.id.plus);
        this.count = required(root, R.id.count);
        this.minus = required(root, R.id.minus);
        this.edit = required(root, R.id.edit);
        // The aliases copy references after the lookups, so no second findViewById runs and the
        // two names always point at the same view.
        this.plusButton = plus;
        this.minusButton = minus;
        this.fee = price;
    }

    public static ProductBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ProductBinding(inflater.inflate(R.layout.list_item_factor_product, parent, false));
    }

    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message names the missing view's id, resolved to its resource name through the
            // root's Resources.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return (View) root;
    }
}
