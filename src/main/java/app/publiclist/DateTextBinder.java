/*
 * Takes a date picked in a Persian date picker and writes it as year/month/day text into one of
 * two text fields of a filter dialog binding. The mode given at construction picks the field, so
 * filling both fields takes two instances.
 */
package app.publiclist;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import databinding.FilterDialogView;

import unnamed.StringHelpers;

/**
 * PersianPickerListener implementation that binds date strings.
 */
public final class DateTextBinder implements PersianPickerListener {

    /**
     * 0 selects firstDateText; any other value, negative ones included, selects secondDateText.
     */
    public final int mode;

    public final FilterDialogView binding;

    public DateTextBinder(FilterDialogView binding, int mode) {
        super();
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onDateSelected(PersianPickerDate dateInfo) {
        switch (this.mode) {
            case 0:
                // A null date leaves the field's current text unchanged.
                if (dateInfo != null) {
                    // Values below 10 get a leading zero, for example 5 gives "05" while 11 stays
                    // 11, producing text like 1403/11/05. The year is not padded.
                    Object day = dateInfo.getPersianDay() < 10
                            ? StringHelpers.concatInt("0", dateInfo.getPersianDay()) : Integer.valueOf(dateInfo.getPersianDay());
                    Object month = dateInfo.getPersianMonth() < 10
                            ? StringHelpers.concatInt("0", dateInfo.getPersianMonth()) : Integer.valueOf(dateInfo.getPersianMonth());
                    binding.firstDateText.setText(dateInfo.getPersianYear() + "/" + month + "/" + day);
                }
                break;
            default:
                if (dateInfo != null) {
                    // Same formatting as the first branch, so a change to the date format must be
                    // made in both places.
                    Object day = dateInfo.getPersianDay() < 10
                            ? StringHelpers.concatInt("0", dateInfo.getPersianDay()) : Integer.valueOf(dateInfo.getPersianDay());
                    Object month = dateInfo.getPersianMonth() < 10
                            ? StringHelpers.concatInt("0", dateInfo.getPersianMonth()) : Integer.valueOf(dateInfo.getPersianMonth());
                    binding.secondDateText.setText(dateInfo.getPersianYear() + "/" + month + "/" + day);
                }
                break;
        }
    }

    /**
     * Does nothing, so dismissing the picker keeps whatever text the field already had.
     */
    @Override
    public final void onDismissed() {
    }
}
