/*
 * Navigation directions for the new-factor destination: the action id plus a Bundle holding the
 * two flags. Equality, hashing and toString depend only on the two flags, so two instances with
 * the same flags are interchangeable, for example as map keys.
 */
package app.factor.callbacks;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyvetro.p3integrator.R;

/**
 * Navigation action to the new-factor screen. It carries two boolean arguments.
 */
public final class ActionToNewFactor implements NavDirections {
    public final boolean autoFillCustomer;
    public final boolean autoNext;

    /**
     * Argument order is autoNext and then autoFillCustomer. The fields are declared the other way
     * round.
     */
    public ActionToNewFactor(boolean autoNext, boolean autoFillCustomer) {
        this.autoNext = autoNext;
        this.autoFillCustomer = autoFillCustomer;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionToNewFactor)) {
            return false;
        }
        ActionToNewFactor other = (ActionToNewFactor) object;
        // Either flag differing makes the two unequal, which keeps equals consistent with
        // hashCode, since hashCode also combines both flags.
        if (autoNext != other.autoNext) {
            return false;
        }
        return autoFillCustomer == other.autoFillCustomer;
    }

    public final int getActionId() {
        // The id must name an action reachable from the current destination in the navigation
        // graph, or NavController.navigate throws IllegalArgumentException.
        return R.id.action_to_new_factor;
    }

    public final Bundle getArguments() {
        // A new Bundle is built on every call, so a caller that edits it does not change this
        // object or later calls.
        Bundle arguments = new Bundle();
        // These keys must match the argument names the destination reads.
        arguments.putBoolean("autoNext", autoNext);
        arguments.putBoolean("autoFillCustomer", autoFillCustomer);
        return arguments;
    }

    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode values. For autoNext=true and autoFillCustomer=false:
        // 1231*31+1237 = 39398.
        return ((autoNext ? 1231 : 1237) * 31) + (autoFillCustomer ? 1231 : 1237);
    }

    public final String toString() {
        return "ActionToNewFactor(autoNext=" + autoNext + ", autoFillCustomer=" + autoFillCustomer + ")";
    }
}
