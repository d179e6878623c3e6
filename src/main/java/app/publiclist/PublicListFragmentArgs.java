/*
 * Holds the navigation arguments of the public list screen and rebuilds them from a Bundle.
 * fromBundle checks that all three keys are present, reads the title and list id as strings that
 * may be null, and requires a non-null fragmentType; equals, hashCode and toString work over the
 * same three values.
 */
package app.publiclist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.cyvetro.p3integrator.enums.EServiceType;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PublicListFragmentArgs implements NavArgs {

    public final String toolbarTitle;

    public final String listId;

    public final EServiceType fragmentType;

    /**
     * Parameters come in a different order from the fields, with fragmentType first; nothing here
     * checks for null.
     */
    public PublicListFragmentArgs(EServiceType fragmentType, String toolbarTitle, String listId) {
        super();
        this.toolbarTitle = toolbarTitle;
        this.listId = listId;
        this.fragmentType = fragmentType;
    }

    public static final PublicListFragmentArgs fromBundle(Bundle bundle) {
        EServiceType fragmentType;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Lets the bundle rebuild stored objects such as the EServiceType with this class's
        // loader.
        bundle.setClassLoader(PublicListFragmentArgs.class.getClassLoader());
        // Only the key's presence is required; a key stored with a null value passes and yields a
        // null title.
        if (!bundle.containsKey("toolbarTitle")) {
            throw new IllegalArgumentException("Required argument \"toolbarTitle\" "
                    + "is missing and does not have an android:defaultValue");
        }
        String toolbarTitle = bundle.getString("toolbarTitle");
        // The bundle key is "id" even though the field is listId.
        if (!bundle.containsKey("id")) {
            throw new IllegalArgumentException("Required argument \"id\" is missing "
                    + "and does not have an android:defaultValue");
        }
        String listId = bundle.getString("id");
        if (!bundle.containsKey("fragmentType")) {
            throw new IllegalArgumentException("Required argument \"fragmentType\" "
                    + "is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(EServiceType.class)
                && !Serializable.class.isAssignableFrom(EServiceType.class)) {
            throw new UnsupportedOperationException(EServiceType.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A value of another type under this key makes the cast throw ClassCastException.
        fragmentType = (EServiceType) bundle.get("fragmentType");
        if (fragmentType == null) {
            throw new IllegalArgumentException("Argument \"fragmentType\" is marked as "
                    + "non-null but was passed a null value.");
        }
        return new PublicListFragmentArgs(fragmentType, toolbarTitle, listId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PublicListFragmentArgs)) return false;
        PublicListFragmentArgs otherArgs = (PublicListFragmentArgs) other;
        String toolbar = otherArgs.toolbarTitle;
        if (!Intrinsics.areEqual(this.toolbarTitle, toolbar)) return false;
        if (!Intrinsics.areEqual(this.listId, otherArgs.listId)) return false;
        // fragmentType is compared by reference, while the title and id use null-safe equality.
        return this.fragmentType == otherArgs.fragmentType;
    }

    @Override
    public final int hashCode() {
        // Example: with a null title and a null id, result is 0, then 0 * 31 + 0 = 0, then 0 * 31
        // plus fragmentType's hash, so the result is just that hash; fragmentType must be non-null
        // here.
        int result = this.toolbarTitle == null ? 0 : this.toolbarTitle.hashCode();
        result = (result * 31) + (this.listId != null ? this.listId.hashCode() : 0);
        result = (result * 31) + this.fragmentType.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "PublicListFragmentArgs(toolbarTitle=" + this.toolbarTitle
                + ", id=" + this.listId
                + ", fragmentType=" + this.fragmentType + ")";
    }
}
