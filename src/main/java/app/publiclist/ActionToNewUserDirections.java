/*
 * Navigation directions for the new-user action that carry one Customer as the argument
 * "customer"; two instances are equal when their customers are equal.
 */
package app.publiclist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.models.invoice.Customer;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToNewUserDirections implements NavDirections {

    public final Customer customer;

    public ActionToNewUserDirections(Customer customer) {
        super();
        this.customer = customer;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The test is on the Customer type, not the value, so every call takes the same branch;
        // Parcelable is tried first, so a type implementing both is stored as Parcelable.
        if (Parcelable.class.isAssignableFrom(Customer.class)) {
            result.putParcelable("customer", this.customer);
        } else if (Serializable.class.isAssignableFrom(Customer.class)) {
            result.putSerializable("customer", (Serializable) (Object) this.customer);
        } else {
            // Thrown on each call when Customer is neither Parcelable nor Serializable.
            throw new UnsupportedOperationException(Customer.class.getName()
                    + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_to_new_user;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActionToNewUserDirections)) return false;
        ActionToNewUserDirections otherDirections = (ActionToNewUserDirections) other;
        // Intrinsics.areEqual treats two null customers as equal, which matches hashCode returning
        // 0 for null.
        return Intrinsics.areEqual(this.customer, otherDirections.customer);
    }

    @Override
    public final int hashCode() {
        return this.customer == null ? 0 : this.customer.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionToNewUser(customer=" + this.customer + ")";
    }
}
