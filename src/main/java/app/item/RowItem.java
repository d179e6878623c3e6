/*
 * Immutable title/value pair for a list row whose color is always 1, with field-by-field equals,
 * hashCode and toString.
 */
package app.item;

import unnamed.StringHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class RowItem {

    public final String title;
    public final String value;
    public final int color;

    public RowItem(String title, String value) {
        // value is checked for null but title is not. hashCode calls title.hashCode() directly, so
        // title must be non-null for hashing to work.
        Intrinsics.checkNotNullParameter(value, "value");
        this.title = title;
        this.value = value;
        this.color = 1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RowItem)) {
            return false;
        }
        RowItem other = (RowItem) o;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        // color always holds 1 here, so in practice equality rests on title and value.
        return color == other.color;
    }

    @Override
    public final int hashCode() {
        int result = title.hashCode() * 31;
        return StringHelpers.hashScaled(value, result, 31) + color;
    }

    @Override
    public final String toString() {
        return StringHelpers.appendIntAndString(new StringBuilder("RowItem(title=").append(title).append(", value=").append(value)
                .append(", color="), color, ")");
    }
}
