/*
 * Hilt plumbing for the factor screen. It wraps the host context in a component context, fills the
 * factor manager, Gson and database fields from the singleton component, and makes inflated views
 * see the wrapper. Both onAttach overloads run initializeComponentContext before inject, so the
 * wrapper exists by the time the fields are injected. getContext and onGetLayoutInflater hand out
 * wrappers rather than the raw host context.
 */
package app.factor.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.factor.FactorManager;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.payment.PaymentFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import com.cyvetro.p3integrator.database.AppDatabase;
import com.cyvetro.p3integrator.ui.factor.FactorFragment;
import com.google.gson.Gson;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class FactorFragmentBase extends PaymentFragment {
	/**
	 * Stays false until the wrapper is first built; while false, getContext reports null whenever
	 * the underlying fragment context is null.
	 */
	public boolean disableGetContextFix;
	/**
	 * Built lazily on the first getContext or attach and kept for the fragment's life;
	 * onAttach(Activity) checks it against the activity of a later attach.
	 */
	public ViewComponentManager.FragmentContextWrapper componentContext;
	/**
	 * Becomes true the first time inject runs and is never reset, so later attaches of the same
	 * instance inject nothing.
	 */
	public boolean injected;

	public FactorFragmentBase() {
		injected = false;
	}

	@Override
	public final Context getContext() {
		// Returns null only before attach, while the fragment has no context and the component is
		// not ready. Otherwise it returns componentContext, creating it if needed.
		if (super.getContext() == null && !disableGetContextFix) {
			// When disableGetContextFix is true, the wrapper from the first attach is returned
			// even after the fragment has lost its own context.
			return null;
		} else {
			initializeComponentContext();
			return componentContext;
		}
	}

	@Override
	public final void inject() {
		// Both onAttach overloads call inject. The injected guard keeps the fields from being
		// assigned twice.
		if (!injected) {
			injected = true;
			FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
			// This cast throws ClassCastException unless the instance is a FactorFragment.
			PaymentFragment fragment = (FactorFragment) this;
			SingletonComponentImpl singletonComponent = injector.singletonComponentImpl;
			// Each provider's get is called once per fragment instance; whether it returns a
			// shared object depends on that provider.
			fragment.factorManager = (FactorManager) singletonComponent.factorManagerProvider.get();
			fragment.gson = (Gson) singletonComponent.gsonProvider.get();
			fragment.database = (AppDatabase) singletonComponent.databaseProvider.get();
		}
	}

	public final void initializeComponentContext() {
		// Created only once. disableGetContextFix records the result of
		// FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context.
		if (componentContext == null) {
			Context context = super.getContext();
			componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Read before initializeComponentContext so the check sees the wrapper left by an earlier
		// attach, not one built just now.
		ViewComponentManager.FragmentContextWrapper cm = componentContext;
		// Fails if an earlier attach built componentContext for a different activity, which
		// happens when the fragment is retained.
		boolean condition = cm == null || FragmentComponentManager.findActivity(cm) == activity;
		Preconditions.checkState(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Cloning the inflater makes views inflated by this fragment see the component context wrapper as their
		// context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// This overload keeps the same order, wrapper first and then inject, but has no
		// same-activity check.
		initializeComponentContext();
		inject();
	}
}
