/*
 * Lets Hilt fragments lazily build a FragmentComponentManager, hand out a wrapped context and
 * inject dependencies when attached. Both onAttach overloads create the context wrapper and then
 * call inject. inject runs only once: it takes the singleton component from the generated fragment
 * component and fills the factor manager, Gson and database fields of the PaymentFragment.
 * getContext and onGetLayoutInflater give callers Hilt's wrapped context instead of the raw one.
 * The default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cyvetro.p3integrator.database.AppDatabase;
import com.google.gson.Gson;

import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.factor.FactorManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentManagerLock creates the manager at most once.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * volatile makes the unlocked null check in generatedComponent safe for the double-checked
     * creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject, so a second attach or a second onAttach overload does not fetch the providers
     * again.
     */
    public boolean injected = false;

    /**
     * Created once from the first non-null host context. onAttach compares the activity it wraps
     * against each later attach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;

    /**
     * Runs once; disableGetContextFix is taken from the context present at that first call.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Wraps the context present at the first call. If super.getContext() is still null
            // then, the wrapper is built around null.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null unless disableGetContextFix was set; otherwise callers get the
        // wrapper, never the raw context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }

        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast below requires this fragment to be a PaymentFragment. Any other subclass throws
     * ClassCastException on the first attach.
     */
    public void inject() {
        if (injected) {
            return;
        }
        injected = true;
        FragmentComponentImpl generatedComponent = (FragmentComponentImpl) generatedComponent();
        PaymentFragment fragment = (PaymentFragment) this;

        SingletonComponentImpl singletonComponentImpl = generatedComponent.singletonComponentImpl;

        // Each field takes whatever its singleton-scoped provider returns. The casts match the
        // field types of PaymentFragment.
        fragment.factorManager = (FactorManager) singletonComponentImpl.factorManagerProvider.get();
        fragment.gson = (Gson) singletonComponentImpl.gsonProvider.get();
        fragment.database = (AppDatabase) singletonComponentImpl.databaseProvider.get();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than the one now attaching. A first attach, with no wrapper yet, always passes.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper means views inflated by this fragment see Hilt's
        // context, not the bare activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initializeComponentContext is idempotent, so calling it from both overloads is harmless.
        initializeComponentContext();
        inject();
    }
}
