/*
 * Formats a PersianDate by text substitution. The format constructor puts 24 single-letter keys in
 * primary, the digit style in tertiary and the pattern in secondary. formatDate then computes 24
 * values in the same order and replaces each key in the pattern with its value. The no-argument
 * constructor leaves every field null, and the caller must set primary and secondary before
 * build() or getRoot() is called, because both cast those fields.
 */
package app.di;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.SavedStateHandle;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import unnamed.StringHelpers;

/**
 * One class serves three roles through its untyped fields. It is a date formatter (keys, language,
 * pattern), the view-model component builder (singleton and retained components in primary and
 * secondary), and a ViewBinding whose root is primary.
 */
public final class PersianDateFormatter implements ViewModelComponentBuilder, ViewBinding {
    public static PersianDateFormatter _instance;
    public Object primary;
    public Object tertiary;
    public Object datePatterns;
    public Object secondary;
    /** Used as a value holder: from date, to date, from price and to price of a list filter. */
    public Object tokens, payload, locale, formatPatterns;

    public PersianDateFormatter(String format) {
        // Key i is replaced by values[i] in formatDate, so this order must match the value array
        // entry for entry.
        primary = new String[]{"a", "l", "j", "F", "Y", "H", "i", "s", "d", "g", "n", "m", "t", "w", "y", "z", "A", "L", "X", "C", "E", "P", "Q", "R"};
        // With ENGLISH, formatDate keeps ASCII digits; only FARSI triggers the digit swap.
        tertiary = saman.zamani.persiandate.PersianDateFormat.PersianDateNumberCharacter.ENGLISH;
        datePatterns = new String[]{"yyyy", "MM", "dd", "HH", "mm", "ss"};
        this.secondary = format;
    }

    public static void replaceDigitsWithPersian(String[] values) {
        String[] persianDigits = {"\u06f0", "\u06f1", "\u06f2", "\u06f3", "\u06f4", "\u06f5", "\u06f6", "\u06f7", "\u06f8", "\u06f9"};
        String[] asciiDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            for (int digit = 0; digit < 10; digit++) {
                // Each single-digit pattern is a plain regex that matches only itself, so every
                // occurrence is swapped for the entry of persianDigits at the same index. The
                // array is changed in place.
                value = value.replaceAll(asciiDigits[digit], persianDigits[digit]);
            }
            values[i] = value;
        }
    }

    public static String padLeft(String str) {
        // Pads only when shorter than two characters: "7" becomes "07", "12" stays as it is, and
        // "" becomes "0".
        return str.length() < 2 ? "0".concat(str) : str;
    }

    public static String padLeftZero(String str) {
        // Uses the same rule as padLeft.
        return str.length() < 2 ? "0".concat(str) : str;
    }

    public final String formatDate(saman.zamani.persiandate.PersianDate date) {
        // Takes the last two digits of a four-digit year, so 1403 gives "03". A three-digit year
        // gives only its third character, and a two-digit year is kept whole. A one-digit year
        // reaches substring(2, 4) and throws StringIndexOutOfBoundsException.
        String shortYear = ("" + date.getShYear()).length() == 2 ? "" + date.getShYear()
                : ("" + date.getShYear()).length() == 3 ? ("" + date.getShYear()).substring(2, 3) : ("" + date.getShYear()).substring(2, 4);
        String[] values = new String[24];
        values[0] = date.getHour() < 12 ? "ق.ظ" : "ب.ظ";
        values[1] = date.dayName();
        values[2] = "" + date.getShDay();
        values[3] = date.monthName();
        values[4] = "" + date.getShYear();
        values[5] = padLeft("" + date.getHour());
        values[6] = padLeft("" + date.getMinute());
        values[7] = padLeft("" + date.getSecond());
        values[8] = padLeft("" + date.getShDay());
        values[9] = "" + date.get12FormatHour();
        values[10] = "" + date.getShMonth();
        values[11] = padLeft("" + date.getShMonth());
        // Days in the month: the last month has 29 days outside leap years
        int month = date.getShMonth();
        // For example, month 3 gives 31, month 7 gives 30, and month 12 gives 30 in a leap year.
        values[12] = "" + (month == 12 && !date.isLeap(date.getShYear()) ? 29 : month <= 6 ? 31 : 30);
        values[13] = "" + date.dayOfWeek();
        values[14] = shortYear;
        // Day of the year
        int dayOfYear = date.getShDay();
        // Adds the full lengths of all earlier months. Month 8, day 5 gives 6*31 + 30 + 5 = 221.
        for (int i = 1; i < date.getShMonth(); i++) {
            dayOfYear += i <= 6 ? 31 : 30;
        }
        values[15] = "" + dayOfYear;
        values[16] = date.getHour() < 12 ? "قبل از ظهر" : "بعد از ظهر";
        // Uses the same date.isLeap(year) test as the month-12 length above.
        values[17] = date.isLeap(date.getShYear()) ? "1" : "0";
        values[18] = date.AfghanMonthName();
        values[19] = date.KurdishMonthName();
        values[20] = date.PashtoMonthName();
        values[21] = date.FinglishMonthName();
        values[22] = date.dayFinglishName();
        values[23] = date.dayEnglishName();
        // The comparison is by reference, which works because these are enum constants.
        if (this.tertiary == saman.zamani.persiandate.PersianDateFormat.PersianDateNumberCharacter.FARSI) {
            replaceDigitsWithPersian(values);
        }
        // Each pattern key is replaced by the value at the same index
        String result = (String) this.secondary;
        String[] keys = (String[]) this.primary;
        for (int i = 0; i < keys.length; i++) {
            // Replacement runs in key order over the whole string, including text already inserted
            // by earlier keys.
            result = result.replace(keys[i], values[i]);
        }
        return result;
    }

    public final void requireNonNullLock() {
        // Locks on the object in primary, then requires tertiary to be null. A non-null tertiary
        // throws ClassCastException.
        synchronized (this.primary) {
            StringHelpers.requireNullObject(this.tertiary);
        }
    }

    @Override
    public final View getRoot() {
        // Valid only when primary holds a ConstraintLayout; otherwise the cast throws.
        return (ConstraintLayout) this.primary;
    }

    /**
     * Leaves every field null, for use as the view-model component builder.
     */
    public PersianDateFormatter() {}

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // The handle is dropped, and build() does not use it.
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // The lifecycle is dropped as well.
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        // Casts primary and secondary, so they must hold the singleton and retained components set
        // by ActivityComponentImpl.
        return new ViewModelComponentImpl((SingletonComponentImpl) primary, (ActivityRetainedComponentImpl) secondary);
    }
}
