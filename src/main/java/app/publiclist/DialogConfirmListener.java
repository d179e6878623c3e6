/*
 * Turns the confirm button of a list filter dialog into a new filter stored on PublicListFragment,
 * then closes the dialog and notifies a callback. onClick reads the dialog's text views or switch
 * through the ViewBinding and builds a fresh filter object. It assigns that object to the
 * fragment, then dismisses and calls back in an order that depends on kind. InfiniteScrollListener
 * passes the stored filters to PublicListViewModel.searchWithDefaults on the next page, and
 * DialogResetListener empties the same fields. The binding is cast per kind, so the caller must
 * pair each kind with its matching binding type.
 */
package app.publiclist;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import app.item.ProductFilter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.cyvetro.p3integrator.ui.PublicListFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import databinding.DateRangeFilter;
import databinding.FilterDialogView;
import databinding.GeneralFilterViews;
import app.di.PersianDateFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Applies a filter dialog. Kind selects the binding type and which fragment field gets the result:
 * 0 rangeFilter, 1 productFilter, others invoiceFilter.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final int kind;
    public final PublicListFragment fragment;
    public final MaterialDialog dialog;
    /**
     * What the callback receives depends on kind: Boolean.TRUE for kind 0 and the general filter,
     * and the built ProductFilter for kind 1.
     */
    public final Function1 callback;
    /**
     * Cast in onClick to FilterDialogView for kind 0, DateRangeFilter for kind 1 and
     * GeneralFilterViews otherwise; any other pairing throws ClassCastException on the click.
     */
    public final ViewBinding binding;

    /**
     * The kind is stored as given and is not checked against the binding's type.
     */
    public DialogConfirmListener(PublicListFragment publicListFragment, MaterialDialog materialDialog, ListFragmentCallbacks listFragmentCallbacks, ViewBinding viewBinding, int kind) {
        this.kind = kind;
        this.fragment = publicListFragment;
        this.dialog = materialDialog;
        this.callback = listFragmentCallbacks;
        this.binding = viewBinding;
    }

    /**
     * Kinds 0 and 2 dismiss before calling back with TRUE. Kind 1 calls back with the built
     * ProductFilter first, while the dialog is still showing.
     */
    public final void onClick(View view) {
        int kind = this.kind;
        Function1 callback = this.callback;
        MaterialDialog materialDialog = this.dialog;
        PublicListFragment publicListFragment = this.fragment;
        ViewBinding viewBinding = this.binding;
        switch (kind) {
            case 0:
                FilterDialogView filterDialogView = (FilterDialogView) viewBinding;
                // Each branch null-checks its captured values before touching any state, so a null
                // fragment, dialog, callback or binding throws and leaves the old filter in place.
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(materialDialog, "$dialog");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(filterDialogView, "$customView");
                // A new object is built on every click, so this click never changes an earlier
                // rangeFilter object.
                PersianDateFormatter rangeFilter = new PersianDateFormatter();
                rangeFilter.tokens = "";
                rangeFilter.payload = "";
                rangeFilter.locale = "";
                rangeFilter.formatPatterns = "";
                // String.valueOf turns a null text into the string "null", not "". Fields are
                // filled in order: from date, to date, from price, to price.
                rangeFilter.tokens = String.valueOf(filterDialogView.fromDateView.getText());
                rangeFilter.payload = String.valueOf(filterDialogView.toDateView.getText());
                rangeFilter.locale = String.valueOf(filterDialogView.fromPriceView.getText());
                rangeFilter.formatPatterns = String.valueOf(filterDialogView.toPriceView.getText());
                // The rangeFilter replaces any earlier one and is read by the scroll listener on
                // the next page request.
                publicListFragment.rangeFilter = rangeFilter;
                // The filter is assigned before the callback runs, so the callback can read the
                // new value from the fragment; the callback itself is given only TRUE.
                materialDialog.dismiss();
                callback.invoke(Boolean.TRUE);
                return;
            case 1:
                DateRangeFilter productFilterViews = (DateRangeFilter) viewBinding;
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(materialDialog, "$dialog");
                Intrinsics.checkNotNullParameter(productFilterViews, "$customView");
                ProductFilter productFilter = new ProductFilter();
                // A checked switch sets exist to ">" and an unchecked one sets it to the empty
                // string; no other value is produced.
                productFilter.exist = ((SwitchCompat) productFilterViews.exist).isChecked() ? ">" : "";
                HashMap groupNames = publicListFragment.groupNames;
                // An empty map leaves the matching ProductFilter list at whatever a new ProductFilter
                // starts with.
                if (!groupNames.isEmpty()) {
                    // Only the map keys are collected, in HashMap iteration order, which is not
                    // fixed, and the name values are ignored; e.g. keys 3 and 7 give a two-element
                    // list. The fragment's int array id fields are not read here.
                    ArrayList groupIds = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) groupNames.entrySet()) {
                        groupIds.add(entry.getKey());
                    }
                    productFilter.groupIds = groupIds;
                }
                // Categories and subcategories follow the same rule as groups: keys only, and no
                // list is set when the map is empty.
                HashMap categoryNames = publicListFragment.categoryNames;
                if (!categoryNames.isEmpty()) {
                    ArrayList categoryIds = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) categoryNames.entrySet()) {
                        categoryIds.add(entry.getKey());
                    }
                    productFilter.categoryIds = categoryIds;
                }
                HashMap subCategoryNames = publicListFragment.subCategoryNames;
                if (!subCategoryNames.isEmpty()) {
                    ArrayList subCategoryIds = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) subCategoryNames.entrySet()) {
                        subCategoryIds.add(entry.getKey());
                    }
                    productFilter.subCategoryIds = subCategoryIds;
                }
                // Stored on the fragment before the callback, so the callback and the next
                // InfiniteScrollListener request see the same object.
                publicListFragment.productFilter = productFilter;
                callback.invoke(productFilter);
                // Dismiss comes after the callback, so if the callback throws, the dialog stays
                // open.
                materialDialog.dismiss();
                return;
            default:
                GeneralFilterViews generalFilterViews = (GeneralFilterViews) viewBinding;
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(materialDialog, "$dialog");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(generalFilterViews, "$customView");
                // In this branch DateRangeFilter is built as the filter value, with seven string
                // fields that all start at the empty string.
                DateRangeFilter invoiceFilter = new DateRangeFilter();
                invoiceFilter.fromDate = "";
                invoiceFilter.toDate = "";
                invoiceFilter.customer = "";
                invoiceFilter.fromPrice = "";
                invoiceFilter.toPrice = "";
                invoiceFilter.fromNumber = "";
                invoiceFilter.toNumber = "";
                invoiceFilter.fromDate = String.valueOf(generalFilterViews.fromDateView.getText());
                invoiceFilter.toDate = String.valueOf(generalFilterViews.toDateView.getText());
                invoiceFilter.customer = String.valueOf(generalFilterViews.customerView.getText());
                invoiceFilter.fromNumber = String.valueOf(generalFilterViews.fromNumberView.getText());
                invoiceFilter.toNumber = String.valueOf(generalFilterViews.toNumberView.getText());
                invoiceFilter.fromPrice = String.valueOf(generalFilterViews.fromPriceView.getText());
                invoiceFilter.toPrice = String.valueOf(generalFilterViews.toPriceView.getText());
                // Replaces the previous invoiceFilter wholesale, so a blank view field becomes an
                // empty or "null" string rather than keeping its old value.
                publicListFragment.invoiceFilter = invoiceFilter;
                // Same order as kind 0: the filter is already on the fragment, the dialog closes,
                // and then the callback gets TRUE.
                materialDialog.dismiss();
                callback.invoke(Boolean.TRUE);
                return;
        }
    }

    /**
     * Always kind 1; the callback comes before the dialog in the parameter list, the reverse of
     * the general constructor.
     */
    public DialogConfirmListener(PublicListFragment publicListFragment, ListFragmentCallbacks listFragmentCallbacks, MaterialDialog materialDialog, DateRangeFilter productFilterViews) {
        this.kind = 1;
        this.fragment = publicListFragment;
        this.callback = listFragmentCallbacks;
        this.dialog = materialDialog;
        this.binding = productFilterViews;
    }
}
