/*
 * Carries one Customer for the navigation action R.id.action_to_new_user. getArguments decides at
 * runtime whether Customer is Parcelable or Serializable and stores it in the matching kind of
 * Bundle entry under "customer". equals and hashCode depend only on that customer, and a null
 * customer is allowed.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.models.invoice.Customer;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToNewUserDirections implements NavDirections {
	public final Customer customer;

	public ActionToNewUserDirections(final Customer customer) {
		this.customer = customer;
	}

	@Override
	public int getActionId() {
		return R.id.action_to_new_user;
	}

	@SuppressWarnings("CheckResult")
	@Override
	@NonNull
	public Bundle getArguments() {
		Bundle __result = new Bundle();
		// Parcelable is checked first, so a Customer that implements both interfaces is stored as
		// a Parcelable. A null customer passes either cast unchanged.
		if (Parcelable.class.isAssignableFrom(Customer.class)) {
			__result.putParcelable("customer", (Parcelable) this.customer);
		} else if (Serializable.class.isAssignableFrom(Customer.class)) {
			__result.putSerializable("customer", (Serializable) (Object) this.customer);
		} else {
			// This is reached only when Customer implements neither interface, and it then fails
			// on every call, whatever the customer value.
			throw new UnsupportedOperationException(Customer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
		}
		return __result;
	}

	@SuppressWarnings("CheckResult")
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		ActionToNewUserDirections that = (ActionToNewUserDirections) object;
		if (!Intrinsics.areEqual(this.customer, that.customer)) {
			return false;
		}
		return true;
	}

	@SuppressWarnings("CheckResult")
	@Override
	public int hashCode() {
		// A null customer hashes to 0, which matches equals, where two null customers count as
		// equal.
		return (customer != null) ? customer.hashCode() : 0;
	}

	@SuppressWarnings("CheckResult")
	@Override
	public String toString() {
		return "ActionToNewUser(" +
			"customer=" + customer +
			")";
	}
}
