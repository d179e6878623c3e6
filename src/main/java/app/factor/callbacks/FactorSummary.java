package app.factor.callbacks;

import com.cyvetro.p3integrator.ui.factor.FactorFragment;

/**
 * Plain holder of a fragment, a description and an amount. Neither value is validated.
 */
public final class FactorSummary {
	public final double amount;
	public final String description;
	public final FactorFragment fragment;

	public FactorSummary(FactorFragment fragment, String description, double amount) {
		this.fragment = fragment;
		this.description = description;
		this.amount = amount;
	}
}
