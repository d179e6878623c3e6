/*
 * Sets up a fragment base for MainFragment that works with Hilt. On attach it builds one context
 * wrapper tied to this fragment, then fills the factor manager, Gson and database fields from the
 * singleton component. Both onAttach overloads run the same two steps in the same order: wrapper
 * first, then injection. After that, getContext and onGetLayoutInflater hand out wrapped contexts,
 * so callers and inflated views reach the fragment's component.
 */
package app.publiclist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.payment.PaymentFragment;
import app.factor.FactorManager;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import com.cyvetro.p3integrator.database.AppDatabase;
import com.cyvetro.p3integrator.ui.MainFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class MainFragmentBase extends PaymentFragment {

    /**
     * This flag guards inject(). It is never reset, so attaching again does not fetch the
     * providers a second time.
     */
    public boolean injected = false;

    /**
     * This stays null until initializeComponentContext first runs. onAttach(Activity) uses it to
     * check that a later attach is to the same activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * While true, getContext keeps returning the wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;

    @Override
    public final Context getContext() {
        // Without an attached context, only the flag lets the wrapper be returned
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Returns the wrapper rather than the base context, so every caller asking this fragment
        // for a context gets componentContext.
        this.initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void inject() {
        // The flag is set before any field is assigned, so both onAttach overloads may call this
        // and injection runs once per instance.
        if (!injected) {
            injected = true;
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            // This cast means the base works only for MainFragment. Any other subclass fails here
            // with ClassCastException.
            PaymentFragment fragment = (MainFragment) this;
            SingletonComponentImpl svc = component.singletonComponentImpl;
            // Each provider is read only once per instance because of the injected guard, and the
            // values are stored in the PaymentFragment fields.
            fragment.factorManager = (FactorManager) svc.factorManagerProvider.get();
            fragment.gson = (com.google.gson.Gson) svc.gsonProvider.get();
            fragment.database = (AppDatabase) svc.databaseProvider.get();
        }
    }

    /**
     * The wrapper is built once from the first attached context. disableGetContextFix is captured
     * at that moment and never updated afterwards.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context ctx = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(ctx, this);
            // The flag is read from the same base context the wrapper was built from.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Attaching through an Activity runs the same wrapper and injection steps as the Context
        // overload below.
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper cm = componentContext;
        // The first attach passes because no manager exists yet. A later attach to a different
        // activity fails the check.
        boolean valid = cm == null || FragmentComponentManager.findActivity(cm) == activity;
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapping this inflater together with the fragment, not the
        // plain activity context.
        Context ctx = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(ctx);
    }

    @Override
    public final void onAttach(Context context) {
        // On Android, Fragment's onAttach(Context) also calls onAttach(Activity) when hosted by an
        // activity, so one attach can reach both overloads. The guards in
        // initializeComponentContext and inject turn the second run into a no-op.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }
}
