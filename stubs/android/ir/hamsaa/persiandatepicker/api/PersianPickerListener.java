/*
 * Stand-in for the date-picker library "ir.hamsaa.persiandatepicker"
 * (github aliab/Persian-Date-Picker-Dialog). That library is published only on JitPack, which
 * this build cannot reach. Written from the app's calls (PersianDatePickerDialog.setListener).
 */
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {

    /** Called when the positive button is pressed, with the date on the wheels. */
    void onDateSelected(PersianPickerDate persianPickerDate);

    /** Called when the dialog closes without a date being picked. */
    void onDismissed();
}
