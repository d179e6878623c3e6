/*
 * Gives a fragment a component-backed context and fills its fields from the singleton component.
 * Either onAttach overload first builds the context wrapper from the base context and then calls
 * inject. The injected flag inside inject makes the field assignments run only on the first call.
 * getContext hands out the wrapper rather than the base context, and onGetLayoutInflater wraps
 * inflaters the same way. The Activity overload also requires any existing wrapper to belong to
 * the same activity and fails the state check otherwise.
 */
package ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cyvetro.p3integrator.database.AppDatabase;
import com.cyvetro.p3integrator.ui.user.NewUserFragment;
import com.google.gson.Gson;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.factor.FactorManager;
import app.payment.PaymentFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends PaymentFragment {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final android.content.Context getContext() {
        // With no base context and the fix flag off, this returns null; otherwise it builds the
        // wrapper if needed and returns it.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // The wrapper and the fix flag are computed once, from whatever context is present at the
        // first call.
        if (componentContext == null) {
            android.content.Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper manager = this.componentContext;
        Preconditions.checkState(
                manager == null || FragmentComponentManager.findActivity(manager) == activity,
                "onAttach called multiple times with different Context! "
                        +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater;
        baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a new wrapper around the base inflater, not componentContext.
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        baseInflater, this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;

            // inject assumes the runtime object is a NewUserFragment; any other subclass fails
            // this cast.
            NewUserFragment fragment = (NewUserFragment) this;

            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();

            SingletonComponentImpl singleton = component.singletonComponentImpl;

            fragment.factorManager = (FactorManager) singleton.factorManagerProvider.get();
            fragment.gson = (Gson) singleton.gsonProvider.get();
            fragment.database = (AppDatabase) singleton.databaseProvider.get();
        }
    }

    @Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
