/*
 * Handles the clicks of CreateSelteRioFragment. Indexes 0 and 1 register a fragment result
 * listener under "customer" or "anbar" and then navigate to the screen that picks that value.
 * Indexes 2 and 3 open a Persian date picker whose listener fills the date or the due date. The
 * submit branch checks the customer, date and anbar fields in that order and stops at the first
 * empty one with an error on its layout. Only when all three hold text does it store the tax
 * checkbox state in FactorManager and navigate to the product screen.
 */
package app.selterio;

import android.widget.CheckBox;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.ActionOnlyNavDirections;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.ui.factor.sell.CreateSelteRioFragment;

import kotlin.jvm.internal.Intrinsics;
import app.factor.FactorManager;
import databinding.FilterDialogView;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

/**
 * One listener class serves several buttons of CreateSelteRioFragment. The index fixed at
 * construction picks the action, and any index other than 0 to 3 runs the submit branch.
 */
public final class SelteRioClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final CreateSelteRioFragment fragment;

    public SelteRioClickListener(CreateSelteRioFragment createSelteRioFragment, int index) {
        this.index = index;
        this.fragment = createSelteRioFragment;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(final android.view.View view) {
        CreateSelteRioFragment createSelteRioFragment = this.fragment;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(createSelteRioFragment, "this$0");
                // Registering again under the same key replaces the earlier listener, so repeated
                // clicks leave a single CustomerResultCallback for "customer".
                FragmentKt.setFragmentResultListener(createSelteRioFragment, "customer", new CustomerResultCallback(0, createSelteRioFragment));
                androidx.navigation.fragment.FragmentKt.findNavController(createSelteRioFragment)
                        .navigate(new ActionOnlyNavDirections(R.id.action_to_customer));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(createSelteRioFragment, "this$0");
                // Results posted under "anbar" go to AnbarItemCallback; as with the customer key,
                // a new registration replaces the old one.
                FragmentKt.setFragmentResultListener(createSelteRioFragment, "anbar", new AnbarItemCallback(createSelteRioFragment));
                androidx.navigation.fragment.FragmentKt.findNavController(createSelteRioFragment)
                        .navigate(new ActionOnlyNavDirections(R.id.action_to_anbar));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(createSelteRioFragment, "this$0");
                // A new dialog is built on each click, so its button label, font and listener are
                // set every time before show.
                PersianDatePickerDialog persianDatePickerDialog = new PersianDatePickerDialog(createSelteRioFragment.requireContext());
                persianDatePickerDialog.setPositiveButtonString("تایید");
                persianDatePickerDialog.setTypeFace(ResourcesCompat.getFont(createSelteRioFragment.requireContext(), R.font.iran_yekan_medium));
                // Index 0 makes DatePickedListener write the date field and FactorManager.date.
                persianDatePickerDialog.setListener(new DatePickedListener(createSelteRioFragment, 0));
                persianDatePickerDialog.show();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(createSelteRioFragment, "this$0");
                PersianDatePickerDialog persianDatePickerDialog2 = new PersianDatePickerDialog(createSelteRioFragment.requireContext());
                persianDatePickerDialog2.setPositiveButtonString("تایید");
                persianDatePickerDialog2.setTypeFace(ResourcesCompat.getFont(createSelteRioFragment.requireContext(), R.font.iran_yekan_medium));
                // Index 1, like any index other than 0, makes DatePickedListener write the due
                // date instead.
                persianDatePickerDialog2.setListener(new DatePickedListener(createSelteRioFragment, 1));
                persianDatePickerDialog2.show();
                return;
            default:
                Intrinsics.checkNotNullParameter(createSelteRioFragment, "this$0");
                // Any exception in validation or navigation is printed and swallowed, so the click
                // then has no further effect. One example is NavController rejecting an action
                // that cannot be reached from the current destination.
                try {
                    FilterDialogView filterDialogView = createSelteRioFragment.binding;
                    Intrinsics.checkNotNull(filterDialogView);
                    CharSequence customerText = filterDialogView.customerInput.getText();
                    // Each check returns right after setting its error, so at most one layout gets
                    // a new error per click; with all three fields empty, only the customer layout
                    // is marked.
                    if (customerText == null || customerText.length() == 0) {
                        FilterDialogView filterDialogView2 = createSelteRioFragment.binding;
                        Intrinsics.checkNotNull(filterDialogView2);
                        filterDialogView2.customerLayout.setError("یک مشتری انتخاب کنید");
                        return;
                    }
                    FilterDialogView filterDialogView3 = createSelteRioFragment.binding;
                    Intrinsics.checkNotNull(filterDialogView3);
                    CharSequence dateText = filterDialogView3.dateInput.getText();
                    // The date input is filled by DatePickedListener, which also clears this error
                    // after a valid pick.
                    if (dateText == null || dateText.length() == 0) {
                        FilterDialogView filterDialogView4 = createSelteRioFragment.binding;
                        Intrinsics.checkNotNull(filterDialogView4);
                        filterDialogView4.dateLayout.setError("یک تاریخ انتخاب کنید");
                        return;
                    }
                    FilterDialogView filterDialogView5 = createSelteRioFragment.binding;
                    Intrinsics.checkNotNull(filterDialogView5);
                    CharSequence anbarText = filterDialogView5.anbarInput.getText();
                    if (anbarText == null || anbarText.length() == 0) {
                        FilterDialogView filterDialogView6 = createSelteRioFragment.binding;
                        Intrinsics.checkNotNull(filterDialogView6);
                        filterDialogView6.anbarLayout.setError("یک انبار انتخاب کنید");
                        return;
                    } else {
                        FactorManager factorManager = createSelteRioFragment.getFactorManager();
                        FilterDialogView filterDialogView7 = createSelteRioFragment.binding;
                        Intrinsics.checkNotNull(filterDialogView7);
                        // The tax flag is read only after all three fields pass, just before
                        // leaving for the product screen.
                        factorManager.taxEnabled = ((CheckBox) filterDialogView7.taxCheckBox).isChecked();
                        androidx.navigation.fragment.FragmentKt.findNavController(createSelteRioFragment)
                                .navigate(new ActionOnlyNavDirections(R.id.action_to_product));
                        return;
                    }
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
