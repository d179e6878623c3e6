/*
 * Holds input text, a start index, a limit and a two-argument matcher. Each iterator() call hands
 * this object to a new MatchSequenceIterator, so every iteration starts fresh and reads the same
 * final fields.
 */
package app.text;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

public final class MatchSequence implements Sequence {
    public final CharSequence input;
    public final int startIndex;
    public final int limit;
    public final Function2 matcher;

    public MatchSequence(CharSequence input, int startIndex, int limit, Function2 matcher) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.matcher = matcher;
    }

    @Override
    public final Iterator iterator() {
        return new MatchSequenceIterator(this);
    }
}
