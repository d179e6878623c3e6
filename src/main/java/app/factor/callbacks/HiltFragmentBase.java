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

public abstract class HiltFragmentBase extends PaymentFragment {
	public boolean componentReady;
	public ViewComponentManager.FragmentContextWrapper componentManager3;
	public boolean injected3;

	public HiltFragmentBase() {
		injected3 = false;
	}

	@Override
	public final Context getContext() {
		// Returns null only before attach, while the fragment has no context and the component is
		// not ready. Otherwise it returns componentManager3, creating it if needed.
		if (super.getContext() == null && !componentReady) {
			return null;
		} else {
			ensureComponentManager();
			return componentManager3;
		}
	}

	@Override
	public final void inject() {
		// Both onAttach overloads call inject. The injected3 guard keeps the fields from being
		// assigned twice.
		if (!injected3) {
			injected3 = true;
			FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
			// This cast throws ClassCastException unless the instance is a FactorFragment.
			PaymentFragment fragment = (FactorFragment) this;
			SingletonComponentImpl singletonComponent = injector.singletonComponentImpl;
			fragment.factorManager = (FactorManager) singletonComponent.factorManagerProvider.get();
			fragment.gson = (Gson) singletonComponent.gsonProvider.get();
			fragment.database = (AppDatabase) singletonComponent.databaseProvider.get();
		}
	}

	public final void ensureComponentManager() {
		// Created only once. componentReady records the result of
		// FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context.
		if (componentManager3 == null) {
			Context context = super.getContext();
			componentManager3 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
			componentReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ViewComponentManager.FragmentContextWrapper componentManager = componentManager3;
		// Fails if an earlier attach built componentManager3 for a different activity, which
		// happens when the fragment is retained.
		boolean condition = componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity;
		Preconditions.checkState(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentManager();
		inject();
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Cloning the inflater makes views inflated by this fragment see the k_2 wrapper as their
		// context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentManager();
		inject();
	}
}
