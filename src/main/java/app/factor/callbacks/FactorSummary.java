package app.factor.callbacks;

import com.cyvetro.p3integrator.ui.factor.FactorFragment;

/**
 * Plain holder of a fragment, the previous balance and an amount. Neither value is validated.
 */
public final class FactorSummary {
	public final double amount;
	public final String previousBalance;
	public final FactorFragment fragment;

	public FactorSummary(FactorFragment fragment, String previousBalance, double amount) {
		this.fragment = fragment;
		this.previousBalance = previousBalance;
		this.amount = amount;
	}
}
