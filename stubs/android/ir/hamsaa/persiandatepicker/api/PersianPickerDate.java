/*
 * Stand-in for the date-picker library "ir.hamsaa.persiandatepicker"
 * (github aliab/Persian-Date-Picker-Dialog). That library is published only on JitPack, which
 * this build cannot reach. Written from the app's calls: its date listeners read only these four
 * members of the picked date.
 */
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerDate {

    int getPersianYear();

    /** 1 = Farvardin .. 12 = Esfand. */
    int getPersianMonth();

    int getPersianDay();

    /** Day name, day, month name and year separated by two spaces, e.g. "دوشنبه  13  خرداد  1370". */
    String getPersianLongDate();
}
