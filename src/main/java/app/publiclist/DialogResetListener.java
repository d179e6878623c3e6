/*
 * Handles the reset button of a list filter dialog by clearing the PublicListFragment state that
 * DialogConfirmListener of the same kind fills, then dismissing and calling back. Kind 0 sets
 * rangeFilter to null, and any kind other than 0 or 1 sets invoiceFilter to null;
 * InfiniteScrollListener passes these fields on the next page request. Kind 1 empties the group,
 * category and subcategory selections and installs a new, empty ProductFilter.
 */
package app.publiclist;

import android.view.View;

import app.item.ProductFilter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.cyvetro.p3integrator.ui.PublicListFragment;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogResetListener implements View.OnClickListener {
    public final int kind;
    public final PublicListFragment fragment;
    public final MaterialDialog dialog;
    public final Function1 callback;

    /**
     * The callback gets Boolean.TRUE for kind 0 and for other kinds, and the new ProductFilter for
     * kind 1.
     */
    public DialogResetListener(PublicListFragment publicListFragment, MaterialDialog materialDialog, ListFragmentCallbacks listFragmentCallbacks, int kind) {
        this.kind = kind;
        this.fragment = publicListFragment;
        this.dialog = materialDialog;
        this.callback = listFragmentCallbacks;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        Function1 callback = this.callback;
        MaterialDialog materialDialog = this.dialog;
        PublicListFragment publicListFragment = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(materialDialog, "$dialog");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                publicListFragment.rangeFilter = null;
                // Dismiss comes before the callback, matching the confirm path of the same kind.
                materialDialog.dismiss();
                callback.invoke(Boolean.TRUE);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(materialDialog, "$dialog");
                // Maps and id arrays are both emptied; the next kind 1 confirm reads only the
                // maps, so it builds a ProductFilter with no id lists set.
                publicListFragment.groupNames.clear();
                publicListFragment.groupIds = new int[0];
                publicListFragment.categoryNames.clear();
                publicListFragment.categoryIds = new int[0];
                publicListFragment.subCategoryNames.clear();
                publicListFragment.subCategoryIds = new int[0];
                // A fresh ProductFilter, not null, is passed to the callback, so the receiver always
                // gets an object.
                publicListFragment.productFilter = new ProductFilter();
                // Callback before dismiss, as on the kind 1 confirm; a callback that throws leaves
                // the dialog open.
                callback.invoke(publicListFragment.productFilter);
                materialDialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(materialDialog, "$dialog");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // Clears only the general filter; rangeFilter and productFilter stay as they were.
                publicListFragment.invoiceFilter = null;
                materialDialog.dismiss();
                callback.invoke(Boolean.TRUE);
                return;
        }
    }

    /**
     * Always kind 1, with the callback before the dialog in the parameter list.
     */
    public DialogResetListener(PublicListFragment publicListFragment, ListFragmentCallbacks listFragmentCallbacks, MaterialDialog materialDialog) {
        this.kind = 1;
        this.fragment = publicListFragment;
        this.callback = listFragmentCallbacks;
        this.dialog = materialDialog;
    }
}
