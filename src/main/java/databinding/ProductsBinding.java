/*
 * Serves two unrelated layouts through one class. Each constructor fills the fields of its own
 * layout and sets every field of the other layout to null, so an instance is either a products
 * screen or a turnover row, never both. All fields are final, which fixes that choice at
 * construction. A reader must know which constructor built the object, because a field of the
 * other layout yields null and fails with NullPointerException on use.
 */
package databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

/**
 * View binding of two layouts, one constructor each (the callers look the views up themselves):
 * fragment_products (ProductsFragment) and list_item_turnover_user (TurnoverUserListAdapter).
 * Fields a layout does not have stay null.
 */
public final class ProductsBinding implements ViewBinding {
    /**
     * Shared by both layouts and the only field that is never forced to null, so getRoot works for
     * either form.
     */
    public final ConstraintLayout root;
    // fragment_products
    public final MaterialCardView buttonLayout;
    /**
     * Filled from a ChipGroup by the products constructor but typed Object, so callers cast it
     * back before use.
     */
    public final Object chipGroup;
    public final HorizontalScrollView chipGroupLayout;
    public final MaterialButton continueButton;
    public final MaterialButton getPrice;
    public final AppCompatEditText inputSearch;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refresh;
    public final TextView sumText;
    // list_item_turnover_user
    public final TextView content;
    /**
     * Declared Object although the row constructor takes a TextView, so it must be cast before
     * setting text.
     */
    public final Object date;
    public final TextView fee;
    public final Object feeValue;
    public final TextView id;
    public final TextView number;
    public final TextView status;
    public final View topDivider;
    public final LinearLayout topLayout;

    /** fragment_products. */
    public ProductsBinding(ConstraintLayout root, MaterialCardView buttonLayout, ChipGroup chipGroup,
            HorizontalScrollView chipGroupLayout, MaterialButton continueButton, MaterialButton getPrice,
            AppCompatEditText inputSearch, RecyclerView recyclerView, SwipeRefreshLayout refresh, TextView sumText) {
        this.root = root;
        this.buttonLayout = buttonLayout;
        this.chipGroup = chipGroup;
        this.chipGroupLayout = chipGroupLayout;
        this.continueButton = continueButton;
        this.getPrice = getPrice;
        this.inputSearch = inputSearch;
        this.recyclerView = recyclerView;
        this.refresh = refresh;
        this.sumText = sumText;
        this.content = null;
        this.date = null;
        this.fee = null;
        this.feeValue = null;
        this.id = null;
        this.number = null;
        this.status = null;
        this.topDivider = null;
        this.topLayout = null;
    }

    /** list_item_turnover_user. */
    public ProductsBinding(ConstraintLayout root, TextView content, TextView date, TextView fee, TextView feeValue,
            TextView id, TextView number, TextView status, View topDivider, LinearLayout topLayout) {
        // Java requires every final field to be assigned in each constructor, which is why the
        // nine products fields are set to null explicitly below.
        this.root = root;
        this.content = content;
        this.date = date;
        this.fee = fee;
        this.feeValue = feeValue;
        this.id = id;
        this.number = number;
        this.status = status;
        this.topDivider = topDivider;
        this.topLayout = topLayout;
        this.buttonLayout = null;
        this.chipGroup = null;
        this.chipGroupLayout = null;
        this.continueButton = null;
        this.getPrice = null;
        this.inputSearch = null;
        this.recyclerView = null;
        this.refresh = null;
        this.sumText = null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
