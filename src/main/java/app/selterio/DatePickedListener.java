/*
 * Receives the date picked in a Persian date picker and writes it into CreateSelteRioFragment.
 * Index 0 fills the date field and FactorManager.date, and any other index fills the due date
 * field and FactorManager.dueDate. Each branch shows the long date in the input, stores a
 * slash-separated numeric form in the FactorManager and clears the error on the matching layout. A
 * null date or a dismissal changes nothing.
 */
package app.selterio;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

import com.cyvetro.p3integrator.ui.factor.sell.CreateSelteRioFragment;

import kotlin.jvm.internal.Intrinsics;
import app.factor.FactorManager;
import databinding.FilterDialogView;
import unnamed.StringHelpers;

public final class DatePickedListener implements PersianPickerListener {
    /**
     * Fixed at construction; SelteRioClickListener passes 0 for the date and 1 for the due date.
     */
    public final int index;
    public final CreateSelteRioFragment fragment;

    public DatePickedListener(CreateSelteRioFragment createSelteRioFragment, int index) {
        this.index = index;
        this.fragment = createSelteRioFragment;
    }
    @Override
    public void onDismissed() {}
    @Override
    public final void onDateSelected(PersianPickerDate pickedDate) {
        CreateSelteRioFragment createSelteRioFragment = this.fragment;
        switch (index) {
            case 0:
                // A null pick returns without touching the field or the stored date.
                if (pickedDate != null) {
                    FilterDialogView filterDialogView = createSelteRioFragment.binding;
                    // Throws NullPointerException if the fragment's binding is null when the pick
                    // arrives.
                    Intrinsics.checkNotNull(filterDialogView);
                    filterDialogView.dateInput.setText(pickedDate.getPersianLongDate());
                    // The stored string pads the second and third parts to two digits. For
                    // example, year 1402, month 5 and day 9 give "1402/05/09", while the field
                    // shows the long date instead.
                    StringBuilder sb = new StringBuilder();
                    sb.append(pickedDate.getPersianYear());
                    sb.append('/');
                    sb.append(pickedDate.getPersianMonth() < 10 ? StringHelpers.concatInt("0", pickedDate.getPersianMonth()) : Integer.valueOf(pickedDate.getPersianMonth()));
                    sb.append('/');
                    sb.append(pickedDate.getPersianDay() < 10 ? StringHelpers.concatInt("0", pickedDate.getPersianDay()) : Integer.valueOf(pickedDate.getPersianDay()));
                    String date = sb.toString();
                    FactorManager factorManager = createSelteRioFragment.getFactorManager();
                    Intrinsics.checkNotNullParameter(date, "date");
                    factorManager.date = date;
                    FilterDialogView filterDialogView2 = createSelteRioFragment.binding;
                    Intrinsics.checkNotNull(filterDialogView2);
                    // Removes the message that the submit branch of SelteRioClickListener sets
                    // when the date is empty, so it does not stay after a valid pick.
                    filterDialogView2.dateLayout.setError(null);
                    return;
                }
                return;
            default:
                if (pickedDate != null) {
                    FilterDialogView filterDialogView3 = createSelteRioFragment.binding;
                    Intrinsics.checkNotNull(filterDialogView3);
                    filterDialogView3.dueDateInput.setText(pickedDate.getPersianLongDate());
                    // Uses the same format as the date branch; months and days of 10 or more are
                    // appended as they are, so 1402, 11 and 25 give "1402/11/25".
                    StringBuilder sb = new StringBuilder();
                    sb.append(pickedDate.getPersianYear());
                    sb.append('/');
                    sb.append(pickedDate.getPersianMonth() < 10 ? StringHelpers.concatInt("0", pickedDate.getPersianMonth()) : Integer.valueOf(pickedDate.getPersianMonth()));
                    sb.append('/');
                    sb.append(pickedDate.getPersianDay() < 10 ? StringHelpers.concatInt("0", pickedDate.getPersianDay()) : Integer.valueOf(pickedDate.getPersianDay()));
                    String dueDate = sb.toString();
                    FactorManager factorManager = createSelteRioFragment.getFactorManager();
                    Intrinsics.checkNotNullParameter(dueDate, "date");
                    // Written to dueDate, separately from the date that index 0 sets.
                    factorManager.dueDate = dueDate;
                    FilterDialogView filterDialogView4 = createSelteRioFragment.binding;
                    Intrinsics.checkNotNull(filterDialogView4);
                    // Clears any error left on the due date layout.
                    filterDialogView4.dueDateLayout.setError(null);
                    return;
                }
                return;
        }
    }
}
