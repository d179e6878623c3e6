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

    public boolean injected2 = false;

    public ViewComponentManager.FragmentContextWrapper componentManager2;

    public boolean componentContextReady;

    @Override
    public final Context getContext() {
        // Without an attached context, only the flag lets the wrapper be returned
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }
        // Returns the wrapper rather than the base context, so every caller asking this fragment
        // for a context gets componentManager2.
        this.ensureComponentManager();
        return componentManager2;
    }

    @Override
    public final void inject() {
        // The flag is set before any field is assigned, so both onAttach overloads may call this
        // and injection runs once per instance.
        if (!injected2) {
            injected2 = true;
            FragmentComponentImpl holder = (FragmentComponentImpl) generatedComponent();
            // This cast means the base works only for MainFragment. Any other subclass fails here
            // with ClassCastException.
            PaymentFragment fragment = (MainFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) holder;
            SingletonComponentImpl svc = component.singletonComponentImpl;
            fragment.factorManager = (FactorManager) svc.factorManagerProvider.get();
            fragment.gson = (com.google.gson.Gson) svc.gsonProvider.get();
            fragment.database = (AppDatabase) svc.databaseProvider.get();
        }
    }

    /**
     * The wrapper is built once from the first attached context. componentContextReady is captured
     * at that moment and never updated afterwards.
     */
    public final void ensureComponentManager() {
        if (componentManager2 == null) {
            Context ctx = super.getContext();
            componentManager2 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(ctx, this);
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper cm = componentManager2;
        // The first attach passes because no manager exists yet. A later attach to a different
        // activity fails the check.
        boolean valid = cm == null || FragmentComponentManager.findActivity(cm) == activity;
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureComponentManager();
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
        super.onAttach(context);
        this.ensureComponentManager();
        this.inject();
    }
}
