package app.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cyvetro.p3integrator.database.AppDatabase;
import com.google.gson.Gson;

import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;
import app.factor.FactorManager;
import provider.ValueProvider;
import runtime.Checks;
import viewmodel.FactoryParts;
import viewmodel.FragmentEntryPoint;
import viewmodel.ViewModelFactory;

public abstract class BaseFragment extends Fragment implements ValueProvider {

    @Override
    public final Object getValue() {
        // Double-checked locking on componentLock creates the manager at most once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    public volatile dagger.hilt.android.internal.managers.h_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public dagger.hilt.android.internal.managers.k_2 fragmentComponentManager;
    public boolean hasHiltContext;

    /**
     * Runs once; hasHiltContext is taken from the context present at that first call.
     */
    public final void initComponentManager() {
        if (this.fragmentComponentManager == null) {
            this.fragmentComponentManager = new dagger.hilt.android.internal.managers.k_2(super.getContext(), this);
            this.hasHiltContext = Checks.hasHiltContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null unless hasHiltContext was set; otherwise callers get the
        // wrapper, never the raw context.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }

        initComponentManager();
        return this.fragmentComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

        ActivityComponentImpl manager = (ActivityComponentImpl) (FragmentEntryPoint) Checks.getEntryPoint(FragmentEntryPoint.class, this);
        FactoryParts viewModelComponent = manager.activityComponent.createViewModelFactory();
        defaultFactory.getClass();

        return new ViewModelFactory(viewModelComponent.viewModelKeys, defaultFactory, viewModelComponent.builder);
    }

    /**
     * Both onAttach overloads can run for one attach; the injected flag keeps injection to a
     * single pass.
     */
    public void inject() {
        if (injected) {
            return;
        }
        injected = true;
        PaymentFragmentInjector generatedComponent = (PaymentFragmentInjector) getValue();
        // Casting makes injection fail with ClassCastException for any subclass other than
        // PaymentFragment.
        PaymentFragment _this = (PaymentFragment) this;

        ActivityComponentImpl v = (ActivityComponentImpl) generatedComponent;
        SingletonComponentImpl singletonComponentImpl = v.singletonComponent;

        // All three fields come from the singleton component's providers.
        _this.factorManager = (FactorManager) singletonComponentImpl.cacheRepositoryProvider.get();
        _this.gson = (Gson) singletonComponentImpl.gsonProvider.get();
        _this.database = (AppDatabase) singletonComponentImpl.databaseProvider.get();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching is allowed only to the same activity the component manager was built with.
        Checks.checkState(
                fragmentComponentManager == null
                        || dagger.hilt.android.internal.managers.h_2.c(fragmentComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the fragment's component-aware context.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.k_2(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initComponentManager is idempotent, so calling it from both overloads is harmless.
        initComponentManager();
        inject();
    }
}
