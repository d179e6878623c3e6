/*
 * Sets up a fragment base for ReportFragment that works with Hilt. Attaching creates a single
 * context wrapper for this fragment and then injects the factor manager, Gson and database from
 * the singleton component. Both onAttach overloads build the wrapper before injecting. From then
 * on, getContext and onGetLayoutInflater give out wrapped contexts, so views and callers resolve
 * through this fragment's component.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class ReportFragmentBase extends PaymentFragment {

    /**
     * This flag never returns to false, so any later attach skips injection entirely.
     */
    public boolean injected = false;

    /**
     * This is null until the first initialization. The activity check in onAttach(Activity) relies
     * on it after the first attach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * When set, getContext still returns the wrapper after the fragment's base context becomes
     * null.
     */
    public boolean disableGetContextFix;

    @Override
    public final Context getContext() {
        // Without an attached context, only the flag lets the wrapper be returned
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Hands out the wrapper rather than the base context, so callers asking this fragment for
        // a context get componentContext.
        this.initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void inject() {
        // Marked done before assignment, so repeated calls from either onAttach overload inject
        // only once per instance.
        if (!injected) {
            injected = true;
            FragmentComponentImpl component = (FragmentComponentImpl) this.generatedComponent();
            // The cast ties this base to ReportFragment. Another subclass throws
            // ClassCastException here.
            PaymentFragment fragment = (ReportFragment) this;
            SingletonComponentImpl svc = component.singletonComponentImpl;
            // The three fields are filled once from their providers and kept for the rest of the
            // fragment's life.
            fragment.factorManager = (FactorManager) svc.factorManagerProvider.get();
            fragment.gson = (com.google.gson.Gson) svc.gsonProvider.get();
            fragment.database = (AppDatabase) svc.databaseProvider.get();
        }
    }

    /**
     * Built once from the first attached context. The readiness flag is read at that moment and
     * not refreshed later.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context ctx = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(ctx, this);
            // The flag is taken from the same base context that was passed to the wrapper.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // This entry point does the same two steps as onAttach(Context), in the same order.
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper cm = componentContext;
        // With no manager yet, the check passes. Reattaching to another activity throws, because
        // the stored wrapper keeps the first one.
        boolean valid = cm == null || FragmentComponentManager.findActivity(cm) == activity;
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The wrapper is made from the inflater, not from componentContext, so each call gets its
        // own new wrapper.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment see a context wrapping the inflater and this
        // fragment.
        Context ctx = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(ctx);
    }

    @Override
    public final void onAttach(Context context) {
        // Android's onAttach(Context) also reaches onAttach(Activity) when an activity hosts the
        // fragment. Both steps may therefore run twice, and their null and flag checks make the
        // repeat harmless.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }
}
