/*
 * Gives the product editor fragment a component-aware context and fills its dependencies. On
 * attach it builds a context wrapper once, checks that the fragment is not being re-attached to a
 * different activity, and then injects the factor manager, Gson and database from the singleton
 * component into fields declared by PaymentFragment. getContext and onGetLayoutInflater both hand
 * out wrappers tied to this fragment, so anything inflated for it sees the same component.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.factor.FactorManager;
import app.payment.PaymentFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;

import com.cyvetro.p3integrator.database.AppDatabase;
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment;
import com.google.gson.Gson;

public abstract class NewProductFragmentBase extends PaymentFragment {
    /**
     * Created once by initializeComponentContext and kept for the fragment's lifetime; it is never
     * reset.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Set when the wrapper is built. It decides whether getContext keeps returning the wrapper
     * after the base context has gone null.
     */
    public boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject, and this flag keeps the providers from being queried
     * more than once.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // After detach, super.getContext is null, and null is returned unless the fix flag was
        // disabled. In that case the cached wrapper is returned again.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            FragmentComponentImpl injector = (FragmentComponentImpl) generatedComponent();
            // The cast ties this base to NewProductFragment; any other subclass fails here with a
            // ClassCastException.
            PaymentFragment fragment = (NewProductFragment) this;
            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponentImpl;
            fragment.factorManager = (FactorManager) singletonComponent.factorManagerProvider.get();
            fragment.gson = (Gson) singletonComponent.gsonProvider.get();
            fragment.database = (AppDatabase) singletonComponent.databaseProvider.get();
        }
    }

    public final void initializeComponentContext() {
        // Only the first call builds anything. Later attaches reuse the first wrapper, which is
        // why onAttach(Activity) checks that the activity matches.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach, when there is no wrapper yet, or when re-attaching to the
        // same activity the wrapper was built for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper around the base inflater, so inflated views carry
        // this fragment's context.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
