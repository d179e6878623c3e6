/*
 * Wraps a compiled java.util.regex.Pattern. The constructor compiles the pattern and throws on
 * invalid syntax, and toString returns the pattern's source text.
 */
package app.text;

import java.io.Serializable;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class Regex implements Serializable {
    public final java.util.regex.Pattern nativePattern;

    public Regex(String pattern) {
        // Compiling happens once here, so every later use shares nativePattern.
        Pattern nativePattern = Pattern.compile(pattern);
        Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(...)");
        this.nativePattern = nativePattern;
    }

    @Override
    public final String toString() {
        String pattern = this.nativePattern.toString();
        Intrinsics.checkNotNullExpressionValue(pattern, "toString(...)");
        return pattern;
    }
}
