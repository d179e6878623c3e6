/*
 * Handles the date fields of the turnover filter dialog. Each click builds and shows a Persian
 * date picker with a confirm label and font, and wires the chosen date to a DateTextBinder on the
 * same dialog view. One listener instance serves one field. The two branches differ only in the
 * index handed to the binder.
 */
package app.publiclist;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;
import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.ui.PublicListFragment;
import databinding.FilterDialogView;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

/**
 * Opens a Persian date picker on the filter dialog; kind decides which value index the selection
 * binder receives.
 */
public final class TurnoverFilterDateClickListener implements View.OnClickListener {
    /**
     * This is fixed at construction: 0 selects binder index 0, and every other value selects index
     * 1.
     */
    public final int kind;
    public final PublicListFragment fragment;
    /**
     * The dialog view that the binder writes the chosen date into.
     */
    public final FilterDialogView customView;

    public TurnoverFilterDateClickListener(PublicListFragment publicListFragment, FilterDialogView filterDialogView, int kind) {
        this.kind = kind;
        this.fragment = publicListFragment;
        this.customView = filterDialogView;
    }

    /**
     * A new picker is built on every click, so nothing carries over between opens. requireContext
     * throws if the fragment is detached.
     */
    public final void onClick(View view) {
        // The fields are copied to locals; both branches read only these.
        int kind = this.kind;
        FilterDialogView filterDialogView = this.customView;
        PublicListFragment publicListFragment = this.fragment;
        switch (kind) {
            case 0:
                // These checks throw NullPointerException, naming the parameter, if the
                // constructor received a null fragment or dialog view. Nothing is built in that
                // case.
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(filterDialogView, "$customView");
                PersianDatePickerDialog picker = new PersianDatePickerDialog(publicListFragment.requireContext());
                picker.setPositiveButtonString("تایید");
                picker.setTypeFace(ResourcesCompat.getFont(publicListFragment.requireContext(), R.font.iran_yekan_medium));
                // Kind 0 hands 0 to the binder.
                picker.setListener(new DateTextBinder(filterDialogView, 0));
                // show() returns at once; the date reaches the dialog later, only through the
                // binder's callback.
                picker.show();
                return;
            // Any kind other than 0 behaves as kind 1.
            default:
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(filterDialogView, "$customView");
                // Everything here matches the first branch except the binder index.
                PersianDatePickerDialog secondPicker = new PersianDatePickerDialog(publicListFragment.requireContext());
                secondPicker.setPositiveButtonString("تایید");
                secondPicker.setTypeFace(ResourcesCompat.getFont(publicListFragment.requireContext(), R.font.iran_yekan_medium));
                // Index 1 goes to the binder here, so two buttons with different kinds feed
                // separate values.
                secondPicker.setListener(new DateTextBinder(filterDialogView, 1));
                secondPicker.show();
                return;
        }
    }
}
