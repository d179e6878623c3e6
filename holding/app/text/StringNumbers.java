/*
 * Parses a decimal string into a boxed Integer or Long and returns null instead of throwing. Null
 * comes back for empty text, a lone sign, any non-digit or a value outside the type's range. Both
 * methods read an optional leading sign and pick a negative limit. They then fold each digit into
 * a negative total, checking before each multiply so no step overflows.
 */
package app.text;

import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class StringNumbers extends TextBase {

    // Digits are accumulated as a negative number so that MIN_VALUE fits.
    public static Integer parseIntOrNull(String str) {
        CharsKt.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char firstChar = str.charAt(0);
        int firstCompare = Intrinsics.compare(firstChar, '0');
        int limit = -Integer.MAX_VALUE;
        int startIndex;
        boolean isNegative;
        // Both '+' and '-' sort below '0', so only a sign, or another low character that is then
        // rejected, enters this branch. A first character at or above '0' that is not a digit
        // fails in the loop instead.
        if (firstCompare < 0) {
            startIndex = 1;
            if (length == 1) {
                return null;
            }
            if (firstChar == '-') {
                limit = Integer.MIN_VALUE;
                isNegative = true;
            } else {
                if (firstChar != '+') {
                    return null;
                }
                isNegative = false;
            }
        } else {
            isNegative = false;
            startIndex = 0;
        }
        int limitForMaxRadix = -59652323;

        for (int index = startIndex; index < length; index++) {
            // Character.digit also accepts non-ASCII decimal digits, so those parse too.
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // Once the total drops below the starting threshold, the threshold is replaced by
            // limit / 10 exactly once. A total still below that value cannot take another digit.
            if (result < limitForMaxRadix) {
                if (limitForMaxRadix != -59652323) {
                    return null;
                }
                limitForMaxRadix = limit / 10;
                if (result < limitForMaxRadix) {
                    return null;
                }
            }
            int multiplied = result * 10;
            // Unsigned "2147483648": limit is -2147483647, and at the last digit multiplied is
            // -2147483640 against limit + digit -2147483639, so null is returned. For "2147483647"
            // the test passes, giving -2147483647, which is negated on return.
            if (multiplied < limit + digit) {
                return null;
            }
            result = multiplied - digit;
        }

        return isNegative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    // Digits are accumulated as a negative number so that MIN_VALUE fits.
    public static Long parseLongOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        CharsKt.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int index = 0;
        char firstChar = str.charAt(0);
        int firstCompare = Intrinsics.compare(firstChar, '0');
        long limit = -Long.MAX_VALUE;
        boolean isNegative;
        if (firstCompare < 0) {
            isNegative = true;
            if (length == 1) {
                return null;
            }
            if (firstChar == '-') {
                limit = Long.MIN_VALUE;
                index = 1;
            } else {
                if (firstChar != '+') {
                    return null;
                }
                index = 1;
                isNegative = false;
            }
        } else {
            isNegative = false;
        }
        long result = 0L;
        long limitForMaxRadix = -256204778801521550L;

        for (; index < length; index++) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // Same threshold steps as the int version; Long.MIN_VALUE is reachable only after a
            // leading '-'.
            if (result < limitForMaxRadix) {
                if (limitForMaxRadix != -256204778801521550L) {
                    return null;
                }
                limitForMaxRadix = limit / 10;
                if (result < limitForMaxRadix) {
                    return null;
                }
            }
            long multiplied = result * 10;
            long digitValue = digit;
            if (multiplied < limit + digitValue) {
                return null;
            }
            result = multiplied - digitValue;
        }

        return isNegative ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
