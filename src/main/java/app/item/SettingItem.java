/*
 * Describes one settings row: a required type, three optional texts and a mutable checked flag.
 * equals, hashCode and toString take in all five.
 */
package app.item;

import com.cyvetro.p3integrator.enums.EType;

import kotlin.jvm.internal.Intrinsics;

public final class SettingItem {

    public final EType type;
    public final String title;
    public final String desc;
    public final String activeDesc;
    public boolean checked;

    public SettingItem(EType type, String title, String desc, String activeDesc, boolean checked) {
        // Only type is required. The three texts may be null, and equals and hashCode treat a null
        // text as matching only another null.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.activeDesc = activeDesc;
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SettingItem)) {
            return false;
        }
        SettingItem other = (SettingItem) o;
        if (type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(desc, other.desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(activeDesc, other.activeDesc)) {
            return false;
        }
        return checked == other.checked;
    }

    @Override
    public final int hashCode() {
        int result = type.hashCode() * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (desc == null ? 0 : desc.hashCode())) * 31;
        // Booleans hash as 1231 or 1237, as Boolean.hashCode does. With all three texts null and
        // checked true, the result is type.hashCode() * 923521 + 1231. Toggling checked changes
        // the hash, so a row must not be flipped while stored in a hash-based set.
        return (result + (activeDesc == null ? 0 : activeDesc.hashCode())) * 31 + (checked ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SettingItem(type=" + type + ", title=" + title + ", desc=" + desc + ", activeDesc=" + activeDesc
                + ", checked=" + checked + ")";
    }
}
