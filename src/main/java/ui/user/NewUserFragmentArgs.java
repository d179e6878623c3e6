/*
 * Navigation argument holder carrying one optional Customer. fromBundle delegates Bundle parsing
 * to CollectionConstructor, and equality, hashing and text all derive from that customer alone.
 */
package ui.user;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.cyvetro.p3integrator.models.invoice.Customer;

import app.navigation.CollectionConstructor;
import kotlin.jvm.internal.Intrinsics;

public final class NewUserFragmentArgs implements NavArgs {
    public final Customer customer;

    public NewUserFragmentArgs(Customer customer) {
        this.customer = customer;
    }

    public static final NewUserFragmentArgs fromBundle(Bundle bundle) {
        return CollectionConstructor.customerArgsFromBundle(bundle);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewUserFragmentArgs)) {
            return false;
        }
        NewUserFragmentArgs newUserFragmentArgs = (NewUserFragmentArgs) other;
        // Two instances whose customers are both null count as equal, because areEqual treats null
        // on both sides as a match.
        return Intrinsics.areEqual(this.customer, newUserFragmentArgs.customer);
    }

    @Override
    public final int hashCode() {
        Customer customer = this.customer;
        // A null customer hashes to 0, which keeps hashCode consistent with equals in the null
        // case.
        return customer == null ? 0 : customer.hashCode();
    }

    @Override
    public final String toString() {
        return "NewUserFragmentArgs(customer=" + this.customer + ")";
    }
}
