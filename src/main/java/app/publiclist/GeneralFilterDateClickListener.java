/*
 * Click listener for the general filter's two date fields. Each click opens a
 * PersianDatePickerDialog with the app font and a fixed positive-button label. The selection goes
 * to a DateSelectionListener with index 0 or 1, chosen by kind.
 */
package app.publiclist;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;
import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.ui.PublicListFragment;
import databinding.GeneralFilterViews;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

/**
 * Same flow as TurnoverFilterDateClickListener, but bound to GeneralFilterViews through
 * DateSelectionListener.
 */
public final class GeneralFilterDateClickListener implements View.OnClickListener {
    /**
     * 0 selects the first date field; any other value selects the second.
     */
    public final int kind;
    public final PublicListFragment fragment;
    /**
     * The view binding handed to the DateSelectionListener along with the field index.
     */
    public final GeneralFilterViews customView;

    public GeneralFilterDateClickListener(PublicListFragment publicListFragment, GeneralFilterViews generalFilterViews, int kind) {
        this.kind = kind;
        this.fragment = publicListFragment;
        this.customView = generalFilterViews;
    }

    /**
     * Each click creates and shows a fresh picker. requireContext throws if the fragment is no
     * longer attached.
     */
    public final void onClick(View view) {
        int kind = this.kind;
        GeneralFilterViews generalFilterViews = this.customView;
        PublicListFragment publicListFragment = this.fragment;
        switch (kind) {
            case 0:
                // These checks throw NullPointerException if the fragment or the views are null,
                // before any dialog is built.
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(generalFilterViews, "$customView");
                // The picker is built on the fragment's context, so a click after detach throws
                // from requireContext.
                PersianDatePickerDialog picker = new PersianDatePickerDialog(publicListFragment.requireContext());
                picker.setPositiveButtonString("تایید");
                // The medium font is loaded again on every click; a missing font resource throws
                // Resources.NotFoundException.
                picker.setTypeFace(ResourcesCompat.getFont(publicListFragment.requireContext(), R.font.iran_yekan_medium));
                // Kind 0 passes index 0 to the selection listener.
                picker.setListener(new DateSelectionListener(generalFilterViews, 0));
                picker.show();
                return;
            // Every nonzero kind is treated alike and passes index 1.
            default:
                // This branch repeats the same checks and setup, so a change to the picker has to
                // be made in both branches.
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                Intrinsics.checkNotNullParameter(generalFilterViews, "$customView");
                PersianDatePickerDialog secondPicker = new PersianDatePickerDialog(publicListFragment.requireContext());
                secondPicker.setPositiveButtonString("تایید");
                secondPicker.setTypeFace(ResourcesCompat.getFont(publicListFragment.requireContext(), R.font.iran_yekan_medium));
                // The index lets one listener class serve both date fields of the same view.
                secondPicker.setListener(new DateSelectionListener(generalFilterViews, 1));
                secondPicker.show();
                return;
        }
    }
}
