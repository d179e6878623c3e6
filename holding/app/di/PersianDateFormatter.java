package app.di;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import unnamed.StringHelpers;

/**
 * One class serves three roles through its untyped fields. It is a date formatter (keys, language,
 * pattern), the lazily created instance (lock, Handler), and a ViewBinding whose root is primary.
 */
public final class PersianDateFormatter implements r2.a_2, ViewBinding {
    public static PersianDateFormatter _instance;
    public Object primary;
    public Object tertiary;
    public Object datePatterns;
    public Object secondary;

    /**
     * primary holds the 24 one-letter keys read by formatDate, and their order must match the
     * values array. The language defaults to ENGLISH, so digits stay ASCII unless tertiary is
     * FARSI.
     */
    public PersianDateFormatter(String format) {
        primary = new String[]{"a", "l", "j", "F", "Y", "H", "i", "s", "d", "g", "n", "m", "t", "w", "y", "z", "A", "L", "X", "C", "E", "P", "Q", "R"};
        tertiary = v4.d.ENGLISH;
        datePatterns = new String[]{"yyyy", "MM", "dd", "HH", "mm", "ss"};
        this.secondary = format;
    }

    /**
     * Rewrites each entry in place, one digit at a time. The digit patterns hold no regex
     * metacharacters, so replaceAll acts as a plain replace.
     */
    public static void replaceDigitsWithPersian(String[] strArr) {
        String[] strArr2 = {"\u06f0", "\u06f1", "\u06f2", "\u0663", "\u06f4", "\u06f5", "\u06f6", "\u06f7", "\u06f8", "\u0669"};
        String[] strArr3 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        for (int i = 0; i < strArr.length; i++) {
            String str = strArr[i];
            for (int i2 = 0; i2 < 10; i2++) {
                str = str.replaceAll(strArr3[i2], strArr2[i2]);
            }
            strArr[i] = str;
        }
    }

    /**
     * Created on the first call only. primary becomes a plain Object that serves as the lock in
     * requireNonNullLock.
     */
    public static PersianDateFormatter getInstance() {
        if (_instance == null) {
            PersianDateFormatter manager = new PersianDateFormatter();
            manager.primary = new Object();
            manager.secondary = new Handler(Looper.getMainLooper(), new x1.f_2(manager));
            _instance = manager;
        }
        return _instance;
    }

    /**
     * Adds one leading zero to one-character input: "7" gives "07", and "12" is unchanged.
     */
    public static String padLeft(String str) {
        return str.length() < 2 ? "0".concat(str) : str;
    }

    public static String padLeftZero(String str) {
        return str.length() < 2 ? "0".concat(str) : str;
    }

    /**
     * Fills one value per key from the date, then substitutes the values into the pattern held in
     * secondary.
     */
    public final String formatDate(v4.c_2 date) {
        // A four-digit year keeps its last two digits, so 1403 gives "03". A three-digit year
        // gives only its third digit. A one-digit year throws StringIndexOutOfBoundsException.
        String shortYear = ("" + date.b_2).length() == 2 ? "" + date.b_2
                : ("" + date.b_2).length() == 3 ? ("" + date.b_2).substring(2, 3) : ("" + date.b_2).substring(2, 4);
        String[] values = new String[24];
        values[0] = date.h < 12 ? "ق.ظ" : "ب.ظ";
        values[1] = date.l[v4.c_2.f(date)];
        values[2] = "" + date.d_2;
        values[3] = date.l();
        values[4] = "" + date.b_2;
        values[5] = padLeft("" + date.h);
        values[6] = padLeft("" + date.i);
        values[7] = padLeft("" + date.j);
        values[8] = padLeft("" + date.d_2);
        values[9] = "" + date.g();
        values[10] = "" + date.c;
        values[11] = padLeft("" + date.c);
        // Days in the month: the last month has 29 days outside leap years
        int month = date.c;
        // Months 1 to 6 have 31 days and months 7 to 11 have 30.
        values[12] = "" + (month == 12 && !date.j(date.b_2) ? 29 : month <= 6 ? 31 : 30);
        values[13] = "" + v4.c_2.f(date);
        values[14] = shortYear;
        // Day of the year
        int dayOfYear = date.d_2;
        // Adds up the full months before the current one: month 8, day 10 gives 6*31 + 30 + 10 =
        // 226.
        for (int i = 1; i < date.c; i++) {
            dayOfYear += i <= 6 ? 31 : 30;
        }
        values[15] = "" + dayOfYear;
        values[16] = date.h < 12 ? "قبل از ظهر" : "بعد از ظهر";
        // Uses the same date.j(year) test as the month-12 length above.
        values[17] = date.j(date.b_2) ? "1" : "0";
        values[18] = date.a();
        values[19] = date.c();
        values[20] = date.d();
        values[21] = date.b();
        values[22] = date.m[v4.c_2.f(date)];
        values[23] = date.n[v4.c_2.f(date)];
        // Only the values are converted, so any literal digits in the pattern stay unchanged.
        if ((v4.d) this.tertiary == v4.d.FARSI) {
            replaceDigitsWithPersian(values);
        }
        // Each pattern key is replaced by the value at the same index
        String result = (String) this.secondary;
        String[] keys = (String[]) this.primary;
        // Replacement runs key by key over the whole result, so later keys also match letters
        // inside values inserted by earlier ones.
        for (int i = 0; i < keys.length; i++) {
            result = result.replace(keys[i], values[i]);
        }
        return result;
    }

    /**
     * Locks on primary, which must be non-null. Throws ClassCastException whenever tertiary is
     * set.
     */
    public final void requireNonNullLock() {
        synchronized (this.primary) {
            StringHelpers.requireNullObject(this.tertiary);
        }
    }

    /**
     * Valid only when primary holds a ConstraintLayout; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.primary;
    }

    /**
     * Leaves every field null, and callers fill in the fields they use.
     */
    public PersianDateFormatter() {}
}
