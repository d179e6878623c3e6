package app.publiclist;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import app.item.ItemGroup;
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
 * 0 filterPanel, 1 filterSheet, others pendingItem.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final int kind;
    public final PublicListFragment fragment;
    public final MaterialDialog dialog;
    public final Function1 callback;
    /**
     * Its runtime type must match kind, otherwise the cast in onClick throws ClassCastException.
     */
    public final ViewBinding binding;

    public DialogConfirmListener(PublicListFragment publicListFragment, MaterialDialog materialDialog, ListFragmentCallbacks listFragmentCallbacks, ViewBinding viewBinding, int kind) {
        this.kind = kind;
        this.fragment = publicListFragment;
        this.dialog = materialDialog;
        this.callback = listFragmentCallbacks;
        this.binding = viewBinding;
    }

    /**
     * Kinds 0 and 2 dismiss before calling back with TRUE. Kind 1 calls back with the built
     * ItemGroup first, while the dialog is still showing.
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
                int defaultCode = PublicListFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(materialDialog, "$dialog");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(filterDialogView, "$customView");
                PersianDateFormatter persianDateFormatter = new PersianDateFormatter();
                persianDateFormatter.tokens = "";
                persianDateFormatter.payload = "";
                persianDateFormatter.locale = "";
                persianDateFormatter.formatPatterns = "";
                // String.valueOf turns a null text into the string "null", not "". Fields are
                // filled in order: from date, to date, from time, to time.
                persianDateFormatter.tokens = String.valueOf(filterDialogView.fromDateView.getText());
                persianDateFormatter.payload = String.valueOf(filterDialogView.toDateView.getText());
                persianDateFormatter.locale = String.valueOf(filterDialogView.fromPriceView.getText());
                persianDateFormatter.formatPatterns = String.valueOf(filterDialogView.toPriceView.getText());
                // The filterPanel replaces any earlier one and is read by the scroll listener on
                // the next page request.
                publicListFragment.filterPanel = persianDateFormatter;
                materialDialog.dismiss();
                callback.invoke(Boolean.TRUE);
                return;
            case 1:
                DateRangeFilter dateRangeFilter = (DateRangeFilter) viewBinding;
                int defaultCode2 = PublicListFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(materialDialog, "$dialog");
                Intrinsics.checkNotNullParameter(dateRangeFilter, "$customView");
                ItemGroup itemGroup = new ItemGroup();
                // A checked switch gives ">", unchecked gives "".
                itemGroup.title = ((SwitchCompat) dateRangeFilter.exist).isChecked() ? ">" : "";
                HashMap hashMap = publicListFragment.groupNames;
                // An empty map leaves the matching ItemGroup list at whatever a new ItemGroup
                // starts with.
                if (!hashMap.isEmpty()) {
                    ArrayList arrayList = new ArrayList();
                    // Only keys are kept and values are ignored. The order follows HashMap
                    // iteration, not the order of selection.
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        arrayList.add(entry.getKey());
                    }
                    // groupNames feeds users, categoryNames feeds products, and subCategoryNames
                    // feeds groups.
                    itemGroup.users = arrayList;
                }
                HashMap hashMap2 = publicListFragment.categoryNames;
                if (!hashMap2.isEmpty()) {
                    ArrayList arrayList2 = new ArrayList();
                    for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
                        arrayList2.add(entry2.getKey());
                    }
                    itemGroup.products = arrayList2;
                }
                HashMap hashMap3 = publicListFragment.subCategoryNames;
                if (!hashMap3.isEmpty()) {
                    ArrayList arrayList3 = new ArrayList();
                    for (Map.Entry entry3 : (Set<Map.Entry>) hashMap3.entrySet()) {
                        arrayList3.add(entry3.getKey());
                    }
                    itemGroup.groups = arrayList3;
                }
                publicListFragment.filterSheet = itemGroup;
                callback.invoke(itemGroup);
                materialDialog.dismiss();
                return;
            default:
                GeneralFilterViews generalFilterViews = (GeneralFilterViews) viewBinding;
                int defaultCode3 = PublicListFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(materialDialog, "$dialog");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(generalFilterViews, "$customView");
                DateRangeFilter dateRangeFilter2 = new DateRangeFilter();
                dateRangeFilter2.fromDate = "";
                dateRangeFilter2.toDate = "";
                dateRangeFilter2.customer = "";
                dateRangeFilter2.fromPrice = "";
                dateRangeFilter2.toPrice = "";
                dateRangeFilter2.fromNumber = "";
                dateRangeFilter2.toNumber = "";
                dateRangeFilter2.fromDate = String.valueOf(generalFilterViews.fromDateView.getText());
                dateRangeFilter2.toDate = String.valueOf(generalFilterViews.toDateView.getText());
                dateRangeFilter2.customer = String.valueOf(generalFilterViews.customerView.getText());
                dateRangeFilter2.fromNumber = String.valueOf(generalFilterViews.fromNumberView.getText());
                dateRangeFilter2.toNumber = String.valueOf(generalFilterViews.toNumberView.getText());
                dateRangeFilter2.fromPrice = String.valueOf(generalFilterViews.fromPriceView.getText());
                dateRangeFilter2.toPrice = String.valueOf(generalFilterViews.toPriceView.getText());
                // Replaces the previous pendingItem wholesale, so a blank view field becomes an
                // empty or "null" string rather than keeping its old value.
                publicListFragment.pendingItem = dateRangeFilter2;
                materialDialog.dismiss();
                callback.invoke(Boolean.TRUE);
                return;
        }
    }

    /**
     * Fixes kind 1, which pairs only with a DateRangeFilter binding.
     */
    public DialogConfirmListener(PublicListFragment publicListFragment, ListFragmentCallbacks listFragmentCallbacks, MaterialDialog materialDialog, DateRangeFilter dateRangeFilter) {
        this.kind = 1;
        this.fragment = publicListFragment;
        this.callback = listFragmentCallbacks;
        this.dialog = materialDialog;
        this.binding = dateRangeFilter;
    }
}
