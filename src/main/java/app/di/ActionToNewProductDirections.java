/*
 * Carries the arguments for the navigation action R.id.action_to_new_Product: a product, an input
 * type and an action type, all strings. getArguments puts each one into a Bundle under a key that
 * matches its field name. equals and hashCode treat two instances with the same three strings as
 * equal, and product and actionType may be null. The constructor refuses a null inputType.
 */
package app.di;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cyvetro.p3integrator.R;

import unnamed.StringHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToNewProductDirections implements NavDirections {
	public final String product;

	public final String inputType;

	public final String actionType;

	public final int actionId;

	public ActionToNewProductDirections(final String product, final String inputType, final String actionType) {
		// inputType must not be null; Intrinsics.checkNotNull throws before any field is assigned,
		// so no instance is ever built with a null inputType.
		Intrinsics.checkNotNull(inputType, "inputType");
		this.product = product;
		this.inputType = inputType;
		this.actionType = actionType;
		// The id is stored in a field here, while the sibling direction classes return their R.id
		// value directly from getActionId.
		this.actionId = R.id.action_to_new_Product;
	}

	@Override
	public int getActionId() {
		return actionId;
	}

	@SuppressWarnings("CheckResult")
	@Override
	@NonNull
	public Bundle getArguments() {
		Bundle __result = new Bundle();
		__result.putString("product", this.product);
		__result.putString("inputType", this.inputType);
		__result.putString("actionType", this.actionType);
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
		ActionToNewProductDirections that = (ActionToNewProductDirections) object;
		if (!Intrinsics.areEqual(this.product, that.product)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.inputType, that.inputType)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.actionType, that.actionType)) {
			return false;
		}
		return true;
	}

	@SuppressWarnings("CheckResult")
	@Override
	public int hashCode() {
		// A null product or actionType counts as hash 0; inputType is folded in through
		// StringHelpers.hashScaled with factor 31 between the two.
		int result = ((product != null) ? product.hashCode() : 0) * 31;
		result = StringHelpers.hashScaled(inputType, result, 31);
		result = result + ((actionType != null) ? actionType.hashCode() : 0);
		return result;
	}

	@SuppressWarnings("CheckResult")
	@Override
	public String toString() {
		return "ActionToNewProduct(" +
			"product=" + product + ", " +
			"inputType=" + inputType + ", " +
			"actionType=" + actionType +
			")";
	}
}
