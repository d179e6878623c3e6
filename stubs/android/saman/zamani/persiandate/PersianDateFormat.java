/*
 * Stand-in for the Jalali date library "saman.zamani.persiandate" (github samanzamani/PersianDate).
 * That library is published only on JitPack, which this build cannot reach. Written from the
 * app's calls: the app keeps its own copy of PersianDateFormat.format
 * (app.di.PersianDateFormatter.formatDate) and uses only the digit-style enum from this class.
 */
package saman.zamani.persiandate;

/**
 * The library class also has pattern constructors and format methods, but this stub keeps only the
 * nested enum.
 */
public class PersianDateFormat {

    /** Digits of formatted values: ASCII (ENGLISH) or Persian (FARSI). */
    public enum PersianDateNumberCharacter {
        ENGLISH,
        FARSI
    }
}
