package app.selterio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cyvetro.p3integrator.database.AppDatabase;
import com.cyvetro.p3integrator.ui.factor.sell.CreateSelteRioFragment;
import com.google.gson.Gson;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.factor.FactorManager;
import app.payment.PaymentFragment;

/**
 * Injects CreateSelteRioFragment's dependencies from the Hilt activity component when the
 * fragment attaches.
 */
public abstract class InjectableFragment extends PaymentFragment {
    public boolean contextReady;
    public boolean injected4;
    public ViewComponentManager.FragmentContextWrapper componentManager4;

    public InjectableFragment() {
        super();
        this.injected4 = false;
    }

    @Override
    public final Context getContext() {
        // Returns null only while the base context is absent and no context was marked ready.
        // Otherwise the component manager is returned as the context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager4;
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this, and the flag makes injection happen only once per
        // instance.
        if (!this.injected4) {
            this.injected4 = true;
            FragmentComponentImpl component = (FragmentComponentImpl) this.generatedComponent();
            // This cast fails for any subclass other than CreateSelteRioFragment.
            PaymentFragment fragment = (CreateSelteRioFragment) this;
            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) component).singletonComponentImpl;
            fragment.factorManager = (FactorManager) singletonComponent.factorManagerProvider.get();
            fragment.gson = (Gson) singletonComponent.gsonProvider.get();
            fragment.database = (AppDatabase) singletonComponent.databaseProvider.get();
        }
    }

    public final void ensureComponentManager() {
        // Created once, on first need. contextReady is taken from the context present at that
        // moment.
        if (this.componentManager4 == null) {
            this.componentManager4 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity token) {
        super.onAttach(token);
        // Fails with the stated message when a component manager already exists and does not match
        // the new Activity.
        Preconditions.checkState(this.componentManager4 == null || FragmentComponentManager.findActivity(this.componentManager4) == token, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle token) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(token);
        // Each inflater is cloned with a new component-manager context tied to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context token) {
        super.onAttach(token);
        this.ensureComponentManager();
        this.inject();
    }
}
