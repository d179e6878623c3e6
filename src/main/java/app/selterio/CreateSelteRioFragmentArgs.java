/*
 * Holds two boolean navigation arguments read from a Bundle, with equality, hashing and text form
 * all based on both flags.
 */
package app.selterio;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class CreateSelteRioFragmentArgs implements NavArgs {
    public final boolean autoFillCustomer;
    public final boolean autoNext;

    public CreateSelteRioFragmentArgs(boolean autoNext, boolean autoFillCustomer) {
        this.autoNext = autoNext;
        this.autoFillCustomer = autoFillCustomer;
    }

    public static final CreateSelteRioFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(CreateSelteRioFragmentArgs.class.getClassLoader());
        // A missing key gives false, so an empty Bundle yields both flags false.
        boolean autoNext = bundle.containsKey("autoNext") ? bundle.getBoolean("autoNext") : false;
        boolean autoFillCustomer = bundle.containsKey("autoFillCustomer") ? bundle.getBoolean("autoFillCustomer") : false;
        return new CreateSelteRioFragmentArgs(autoNext, autoFillCustomer);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateSelteRioFragmentArgs)) {
            return false;
        }
        CreateSelteRioFragmentArgs createSelteRioFragmentArgs = (CreateSelteRioFragmentArgs) obj;
        return createSelteRioFragmentArgs.autoNext == this.autoNext && createSelteRioFragmentArgs.autoFillCustomer == this.autoFillCustomer;
    }

    @Override
    public final int hashCode() {
        // Combines the Boolean hash values 1231 for true and 1237 for false; both true gives 1231
        // * 31 + 1231 = 39392. Equal objects share a hash, since equals compares the same two
        // flags.
        return (this.autoNext ? 1231 : 1237) * 31 + (this.autoFillCustomer ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "CreateSelteRioFragmentArgs(autoNext=" + this.autoNext + ", autoFillCustomer=" + this.autoFillCustomer + ")";
    }
}
