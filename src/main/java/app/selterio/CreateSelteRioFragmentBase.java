/*
 * Sets up a fragment base for CreateSelteRioFragment that works with Hilt. Attaching builds one
 * context wrapper for the fragment and then injects the factor manager, Gson and database from the
 * singleton component. Both onAttach overloads do these steps in that order. getContext and
 * onGetLayoutInflater then return wrapped contexts, so the fragment's callers and inflated views
 * go through its component.
 */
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
public abstract class CreateSelteRioFragmentBase extends PaymentFragment {
    /**
     * This is set once, when the wrapper is built. While true, getContext returns the wrapper even
     * without a base context.
     */
    public boolean disableGetContextFix;
    /**
     * Once true it is never cleared, so later attaches skip injection.
     */
    public boolean injected;
    /**
     * The single wrapper for this instance. It is null before the first attach, and its activity
     * is checked on a later attach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    public CreateSelteRioFragmentBase() {
        super();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // Returns null only while the base context is absent and no context was marked ready.
        // Otherwise the component manager is returned as the context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        // Both onAttach overloads call this, and the flag makes injection happen only once per
        // instance.
        if (!this.injected) {
            this.injected = true;
            FragmentComponentImpl component = (FragmentComponentImpl) this.generatedComponent();
            // This cast fails for any subclass other than CreateSelteRioFragment.
            PaymentFragment fragment = (CreateSelteRioFragment) this;
            // The singleton component held by the fragment component is where all three providers
            // are read.
            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) component).singletonComponentImpl;
            fragment.factorManager = (FactorManager) singletonComponent.factorManagerProvider.get();
            fragment.gson = (Gson) singletonComponent.gsonProvider.get();
            // Injection stores these in PaymentFragment's fields, so the subclass reads them
            // through its base class.
            fragment.database = (AppDatabase) singletonComponent.databaseProvider.get();
        }
    }

    public final void initializeComponentContext() {
        // Created once, on first need. disableGetContextFix is taken from the context present at that
        // moment.
        if (this.componentContext == null) {
            // The wrapper is built from the base context as it stands at first use; later context
            // changes do not replace it.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // The activity overload goes through the same check, wrapper and injection as the Context
        // overload.
        super.onAttach(activity);
        // Fails with the stated message when a component manager already exists and does not match
        // the new Activity.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned with a new component-manager context tied to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // Android's onAttach(Context) also calls onAttach(Activity) for an activity host, so both
        // overloads may run in one attach; the guards keep the work to one pass.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }
}
