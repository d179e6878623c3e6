/*
 * Immutable row for a report list: an icon resource id, a title, a subtitle and a color. count is
 * always null because the only constructor sets it so. Equality and hashing compare all five
 * fields.
 */
package app.item;

import unnamed.StringHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ReportItem {

    public final int icon;
    public final Integer count;
    public final String title;
    public final String subTitle;
    public final int color;

    public ReportItem(int drawable, String title, String subTitle, int color) {
        // Only subTitle is checked here. title may be null, and equals still handles that through
        // areEqual.
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        this.icon = drawable;
        this.count = null;
        this.title = title;
        this.subTitle = subTitle;
        this.color = color;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportItem)) {
            return false;
        }
        ReportItem other = (ReportItem) o;
        if (icon != other.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(count, other.count)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(subTitle, other.subTitle)) {
            return false;
        }
        return color == other.color;
    }

    @Override
    public final int hashCode() {
        int result = icon * 31;
        // With count always null, this step only multiplies by 31. For icon 2 the running value
        // goes from 62 to 1922.
        result = (result + (count == null ? 0 : count.hashCode())) * 31;
        result = StringHelpers.hashScaled(title, result, 31);
        // color is added last, without a further multiply.
        return StringHelpers.hashScaled(subTitle, result, 31) + color;
    }

    @Override
    public final String toString() {
        return StringHelpers.appendIntAndString(new StringBuilder("ReportItem(icon=").append(icon).append(", count=").append(count)
                .append(", title=").append(title).append(", subTitle=").append(subTitle).append(", color="), color, ")");
    }
}
