package app.di;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cyvetro.p3integrator.R;

/**
 * Carries two boolean flags for the navigation action R.id.action_to_new_sell. getArguments stores
 * them under "autoNext" and "autoFillCustomer", and equals and hashCode compare only those two
 * flags.
 */
public final class ActionToNewSellDirections implements NavDirections {
	public final boolean autoNext;

	public final boolean autoFillCustomer;

	public ActionToNewSellDirections(final boolean autoNext, final boolean autoFillCustomer) {
		this.autoNext = autoNext;
		this.autoFillCustomer = autoFillCustomer;
	}

	@Override
	public int getActionId() {
		return R.id.action_to_new_sell;
	}

	@SuppressWarnings("CheckResult")
	@Override
	@NonNull
	public Bundle getArguments() {
		Bundle __result = new Bundle();
		__result.putBoolean("autoNext", this.autoNext);
		__result.putBoolean("autoFillCustomer", this.autoFillCustomer);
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
		ActionToNewSellDirections that = (ActionToNewSellDirections) object;
		if (this.autoNext != that.autoNext) {
			return false;
		}
		if (this.autoFillCustomer != that.autoFillCustomer) {
			return false;
		}
		return true;
	}

	@SuppressWarnings("CheckResult")
	@Override
	public int hashCode() {
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example,
		// autoNext true and autoFillCustomer false give 1231*31 + 1237 = 38161 + 1237 = 39398,
		// which stays well inside int range.
		int result = (autoNext ? 1231 : 1237) * 31;
		result = result + (autoFillCustomer ? 1231 : 1237);
		return result;
	}

	@SuppressWarnings("CheckResult")
	@Override
	public String toString() {
		return "ActionToNewSell(" +
			"autoNext=" + autoNext + ", " +
			"autoFillCustomer=" + autoFillCustomer +
			")";
	}
}
