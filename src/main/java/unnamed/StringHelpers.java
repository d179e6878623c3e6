/*
 * Static helpers that join strings, numbers, lists and objects through StringBuilder, plus two
 * checks that accept only null and a parcel writer. Each append helper adds its arguments in
 * parameter order. The forms that return a String give the builder's whole text, including
 * anything it held before. The void forms only change the given builder, and the builder forms
 * return it for further appends. The class holds no state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.util.List;


public abstract class StringHelpers {
    /**
     * A null String appends the text "null", following StringBuilder.append.
     */
    public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) { sb.append(str).append(str2).append(str3).append(str4); }

    /**
     * The list is appended through its toString, so a standard list prints as [a, b].
     */
    public static void appendListAndThree(StringBuilder sb, List list, String str, String str2, String str3) { sb.append(list).append(str).append(str2).append(str3); }

    /**
     * new StringBuilder(str) throws NullPointerException when str is null, whereas concatStrings
     * turns null into "null".
     */
    public static String concatPair(String str, String str2) { return new StringBuilder(str).append(str2).toString(); }


    /**
     * Shifts, scales, then offsets: (5 - 1) * 2 + 3 = 11.
     */
    public static float interpolate(float f, float f2, float f3, float f4) { return ((f - f2) * f3) + f4; }

    /**
     * int arithmetic wraps on overflow. A hash of 10 with i 2 and i2 3 gives (10 + 2) * 3 = 36.
     */
    public static int hashScaled(String str, int i, int i2) { return (str.hashCode() + i) * i2; }

    public static String concatInt(String str, int i) { return new StringBuilder(str).append(i).toString(); }

    public static String concatIntString(String str, int i, String str2) { return new StringBuilder(str).append(i).append(str2).toString(); }

    public static String concatLong(String str, long j) { return new StringBuilder(str).append(j).toString(); }

    /**
     * The fragment appears as its toString text.
     */
    public static String concatFragment(String str, Fragment fragment, String str2) { return new StringBuilder(str).append(fragment).append(str2).toString(); }

    /**
     * Uses +, so either argument being null becomes "null".
     */
    public static String concatStrings(String str, String str2) { return str + str2; }

    public static String concatThree(String str, String str2, String str3) { return new StringBuilder(str).append(str2).append(str3).toString(); }

    /**
     * Returns the whole builder text, not only the two added parts: a builder holding "n=" with 5
     * and ";" returns "n=5;".
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    /**
     * A null Integer appends "null" rather than throwing.
     */
    public static String appendIntegerAndString(StringBuilder sb, Integer num, String str) {
        sb.append(num);
        sb.append(str);
        return sb.toString();
    }

    public static String appendPairAndBuild(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendFourAndBuild(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String str) { return new StringBuilder().append(str); }

    // Throws when the value is present; a null value passes.
    public static void requireNullParcelable(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    // Throws when the value is present; a null value passes.
    public static void requireNullObject(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Does the same appends as the String-returning helpers but returns nothing, so the caller
     * reads the builder.
     */
    public static void appendIntegerAndThreeVoid(StringBuilder sb, Integer num, String str, String str2, String str3) {
        sb.append(num);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    /**
     * The Integer goes third, after the two strings.
     */
    public static void appendTwoIntegerThenString(StringBuilder sb, String str, String str2, Integer num, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(num);
        sb.append(str3);
    }

    /**
     * Returns the builder, so callers can keep appending.
     */
    public static StringBuilder builderWithIntAndString(String str, int i, String str2) { return new StringBuilder(str).append(i).append(str2); }

    public static StringBuilder builderWithIntegerAndThree(String str, Integer num, String str2, String str3, String str4) {
        return new StringBuilder(str).append(num).append(str2).append(str3).append(str4);
    }

    /**
     * Starts from an empty builder, so a null first string appends "null" instead of throwing.
     */
    public static StringBuilder builderOfPair(String str, String str2) { return new StringBuilder().append(str).append(str2); }

    public static StringBuilder builderOfThree(String str, String str2, String str3) { return new StringBuilder(str).append(str2).append(str3); }

    public static StringBuilder builderWithIntegerAt(String str, String str2, String str3, Integer num, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(num).append(str4);
    }

    public static StringBuilder builderOfFour(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }


    /**
     * Writes the two ints in order, so a reader must read them in that same order. A null num is
     * unboxed and throws NullPointerException.
     */
    public static void writeIntPair(Parcel parcel, int i, Integer num) {
        parcel.writeInt(i);
        parcel.writeInt(num);
    }
}
