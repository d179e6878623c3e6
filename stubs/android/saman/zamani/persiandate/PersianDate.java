/*
 * Stand-in for the Jalali date library "saman.zamani.persiandate" (github samanzamani/PersianDate).
 * That library is published only on JitPack, which this build cannot reach. This is not its
 * source: it is written from the app's calls (app.di.PersianDateFormatter.formatDate and
 * today's date in the invoice header) and keeps only those members, under the library's public
 * names, plus initJalaliDate, which the invoice header and the date-picker stand-in use, and the
 * library's constructor from an instant (the tests date known Gregorian days with it).
 *
 * Conversion is the arithmetic Jalali algorithm built on the 33-year cycles between the known
 * break years (valid for Jalali years -61 .. 3177), going through the Julian day number.
 */
package saman.zamani.persiandate;

import java.util.Calendar;

public class PersianDate {

    private static final String[] DAY_NAMES = {
            "شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
    private static final String[] DAY_FINGLISH_NAMES = {
            "Shanbe", "Yekshanbe", "Doshanbe", "Seshanbe", "Chaharshanbe", "Panjshanbe", "Jome"};
    private static final String[] DAY_ENGLISH_NAMES = {
            "Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday"};
    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private static final String[] MONTH_FINGLISH_NAMES = {
            "Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
            "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};
    private static final String[] MONTH_AFGHAN_NAMES = {
            "حمل", "ثور", "جوزا", "سرطان", "اسد", "سنبله",
            "میزان", "عقرب", "قوس", "جدی", "دلو", "حوت"};
    private static final String[] MONTH_KURDISH_NAMES = {
            "خاکەلێوە", "گوڵان", "جۆزەردان", "پووشپەڕ", "گەلاوێژ", "خەرمانان",
            "ڕەزبەر", "گەڵاڕێزان", "سەرماوەز", "بەفرانبار", "ڕێبەندان", "ڕەشەمێ"};
    private static final String[] MONTH_PASHTO_NAMES = {
            "وری", "غویی", "غبرگولی", "چنگاښ", "زمری", "وږی",
            "تله", "لړم", "لیندۍ", "مرغومی", "سلواغه", "کب"};

    /** Jalali years at which the 33-year cycle pattern restarts. */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private int shYear;
    private int shMonth;
    private int shDay;
    private int grgYear;
    private int grgMonth;
    private int grgDay;
    private int hour;
    private int minute;
    private int second;

    /** Now, in the device's time zone. */
    public PersianDate() {
        this(System.currentTimeMillis());
    }

    /** The given instant (milliseconds since 1970, as System.currentTimeMillis), in the device's time zone. */
    public PersianDate(Long timeInMilliSecond) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(timeInMilliSecond);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        second = now.get(Calendar.SECOND);
        setGregorian(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /** Moves this object to the given Jalali date at midnight; returns this. */
    public PersianDate initJalaliDate(int year, int month, int day) {
        int[] g = toGregorian(year, month, day);
        hour = 0;
        minute = 0;
        second = 0;
        setGregorian(g[0], g[1], g[2]);
        return this;
    }

    private void setGregorian(int year, int month, int day) {
        grgYear = year;
        grgMonth = month;
        grgDay = day;
        int[] j = toJalali(year, month, day);
        shYear = j[0];
        shMonth = j[1];
        shDay = j[2];
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /** The hour on a 12-hour clock, 1 to 12. */
    public int get12FormatHour() {
        int h = hour % 12;
        return h == 0 ? 12 : h;
    }

    /** Day of the week, 0 = Saturday (شنبه) .. 6 = Friday (جمعه). */
    public int dayOfWeek() {
        // Julian day numbers modulo 7 run Monday = 0 .. Sunday = 6.
        return (gregorianToJdn(grgYear, grgMonth, grgDay) % 7 + 2) % 7;
    }

    public String dayName() {
        return DAY_NAMES[dayOfWeek()];
    }

    public String dayFinglishName() {
        return DAY_FINGLISH_NAMES[dayOfWeek()];
    }

    public String dayEnglishName() {
        return DAY_ENGLISH_NAMES[dayOfWeek()];
    }

    public String monthName() {
        return MONTH_NAMES[shMonth - 1];
    }

    public String FinglishMonthName() {
        return MONTH_FINGLISH_NAMES[shMonth - 1];
    }

    public String AfghanMonthName() {
        return MONTH_AFGHAN_NAMES[shMonth - 1];
    }

    public String KurdishMonthName() {
        return MONTH_KURDISH_NAMES[shMonth - 1];
    }

    public String PashtoMonthName() {
        return MONTH_PASHTO_NAMES[shMonth - 1];
    }

    /** Whether the given Jalali year has 366 days (Esfand has 30 days). */
    public boolean isLeap(int year) {
        return cycleInfo(year)[0] == 0;
    }

    /** Days in the given Jalali month: 31 for months 1-6, 30 for 7-11, 29 or 30 for 12. */
    public int getMonthLength(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return isLeap(year) ? 30 : 29;
    }

    /** Gregorian year, month (1-12), day to Jalali {year, month, day}. */
    public int[] toJalali(int year, int month, int day) {
        return jdnToJalali(gregorianToJdn(year, month, day));
    }

    /** Jalali year, month (1-12), day to Gregorian {year, month, day}. */
    public int[] toGregorian(int year, int month, int day) {
        return jdnToGregorian(jalaliToJdn(year, month, day));
    }

    // ---- arithmetic ------------------------------------------------------------------------

    /**
     * For a Jalali year: {years since the last leap year (0 = this year is leap), the Gregorian
     * year in which it starts, the day of March on which it starts}.
     */
    private static int[] cycleInfo(int jy) {
        if (jy < BREAKS[0] || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Jalali year out of range: " + jy);
        }
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ++;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gy, march};
    }

    private static int jalaliToJdn(int jy, int jm, int jd) {
        int[] info = cycleInfo(jy);
        return gregorianToJdn(info[1], 3, info[2]) + (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1;
    }

    private static int[] jdnToJalali(int jdn) {
        int gy = jdnToGregorian(jdn)[0];
        int jy = gy - 621;
        int[] info = cycleInfo(jy);
        int k = jdn - gregorianToJdn(gy, 3, info[2]);
        if (k >= 0) {
            if (k <= 185) {
                return new int[]{jy, 1 + k / 31, k % 31 + 1};
            }
            k -= 186;
        } else {
            jy--;
            k += 179;
            if (info[0] == 1) {
                k++;
            }
        }
        return new int[]{jy, 7 + k / 30, k % 30 + 1};
    }

    private static int gregorianToJdn(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4
                + (153 * ((gm + 9) % 12) + 2) / 5
                + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] jdnToGregorian(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = (j % 1461) / 4 * 5 + 308;
        int gd = (i % 153) / 5 + 1;
        int gm = (i / 153) % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }
}
