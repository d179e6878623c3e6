/*
 * Groups the dashboard layout's views so a caller can reach the chip row, the search input and the
 * list without looking each one up. All four fields are final and set only through the
 * constructor, and getRoot returns the LinearLayout that contains them.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/** View binding of fragment_dashboard. */
public final class FragmentDashboardBinding implements ViewBinding {
    public final LinearLayout root;
    public final ChipGroup chipGroup;
    public final AppCompatEditText inputSearch;
    public final RecyclerView recyclerView;

    /**
     * No argument is checked, so a null passed here is simply stored and returned from its field
     * later.
     */
    public FragmentDashboardBinding(LinearLayout root, ChipGroup chipGroup, AppCompatEditText inputSearch,
            RecyclerView recyclerView) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.inputSearch = inputSearch;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
