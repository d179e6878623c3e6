/*
 * Writes a date picked in a Persian date picker into one of two filter text fields as
 * year/month/day text. The kind given at construction picks the field: 0 fills startDate and any
 * other value fills endDate. A null date leaves the field as it was, and closing the picker
 * without choosing does nothing.
 */
package app.publiclist;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import databinding.GeneralFilterViews;
import unnamed.StringHelpers;

public final class DateSelectionListener implements PersianPickerListener {
    /**
     * Picks the target field: 0 means startDate, and every other value, not only 1, means endDate.
     */
    public final int kind;
    public final GeneralFilterViews views;

    public DateSelectionListener(GeneralFilterViews views, int kind) {
        this.kind = kind;
        this.views = views;
    }

    @Override
    public final void onDateSelected(PersianPickerDate date) {
        switch (this.kind) {
            case 0:
                GeneralFilterViews generalFilterViews = this.views;
                if (date != null) {
                    // Day and month are padded to two digits, so 7 becomes "07" and 12 stays 12.
                    // They are written after the year as year/month/day.
                    Object day = date.getPersianDay() < 10 ? StringHelpers.concatInt("0", date.getPersianDay()) : Integer.valueOf(date.getPersianDay());
                    Object month = date.getPersianMonth() < 10 ? StringHelpers.concatInt("0", date.getPersianMonth()) : Integer.valueOf(date.getPersianMonth());
                    generalFilterViews.startDate.setText(date.getPersianYear() + "/" + month + "/" + day);
                    return;
                }
                return;
            // Same formatting as case 0 but into endDate, so year 1402, month 3, day 15 gives
            // "1402/03/15" here too.
            default:
                GeneralFilterViews filterViews = this.views;
                if (date != null) {
                    Object day = date.getPersianDay() < 10 ? StringHelpers.concatInt("0", date.getPersianDay()) : Integer.valueOf(date.getPersianDay());
                    Object month = date.getPersianMonth() < 10 ? StringHelpers.concatInt("0", date.getPersianMonth()) : Integer.valueOf(date.getPersianMonth());
                    filterViews.endDate.setText(date.getPersianYear() + "/" + month + "/" + day);
                    return;
                }
                return;
        }
    }

    /**
     * Dismissal keeps whatever text the fields already hold.
     */
    @Override
    public final void onDismissed() {
    }
}
