/*
 * Stand-in for the date-picker library "ir.hamsaa.persiandatepicker"
 * (github aliab/Persian-Date-Picker-Dialog). That library is published only on JitPack, which
 * this build cannot reach. Written from the app's calls: the PersianPickerDate handed to the
 * app's listeners. Dates are converted by the saman.zamani.persiandate stand-in.
 */
package ir.hamsaa.persiandatepicker.date;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import saman.zamani.persiandate.PersianDate;

public class PersianDateImpl implements PersianPickerDate {

    private final PersianDate persianDate = new PersianDate();

    /** Sets the Jalali date (the month is 1-based). */
    public void setDate(int persianYear, int persianMonth, int persianDay) {
        persianDate.initJalaliDate(persianYear, persianMonth, persianDay);
    }

    @Override
    public int getPersianYear() {
        return persianDate.getShYear();
    }

    @Override
    public int getPersianMonth() {
        return persianDate.getShMonth();
    }

    @Override
    public int getPersianDay() {
        return persianDate.getShDay();
    }

    @Override
    public String getPersianLongDate() {
        return persianDate.dayName() + "  " + getPersianDay() + "  " + persianDate.monthName() + "  " + getPersianYear();
    }
}
