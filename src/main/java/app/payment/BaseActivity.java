package app.payment;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.ContextAvailableListener;
import app.di.ViewModelComponentImpl;
import provider.ValueProvider;
import runtime.Checks;
import viewmodel.ActivityEntryPoint;
import viewmodel.FactoryParts;
import viewmodel.ViewModelFactory;

public abstract class BaseActivity extends AppCompatActivity implements ValueProvider {
    /**
     * Guards the one-time creation of componentManager, which is volatile for the double-checked
     * read.
     */
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.b componentManager;
    public dagger.hilt.android.internal.managers.j_2 componentHolder;

    public abstract void inject();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the application is not a ValueProvider, this block is skipped and componentHolder
        // stays null.
        if (getApplication() instanceof ValueProvider) {
            dagger.hilt.android.internal.managers.g_2 activityRetainedComponentManager = getComponentManager().g;
            ComponentActivity owner = activityRetainedComponentManager.d;
            ViewModelProvider.Factory factory = new dagger.hilt.android.internal.managers.c_2(activityRetainedComponentManager.e);
            dagger.hilt.android.internal.managers.e_2 componentProvider = new ViewModelProvider(owner, factory).get(dagger.hilt.android.internal.managers.e_2.class);

            // The holder comes from a ViewModel, so it outlives configuration changes; creation
            // extras are set only on the first create.
            this.componentHolder = componentProvider.b_2;

            if (componentProvider.b_2.a == null) {
                componentHolder.a = getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the component setup.
        if (componentHolder != null) {
            // Drops the creation extras so the retained holder does not keep them past this
            // activity.
            componentHolder.a = null;
        }
    }

    public BaseActivity() {
        // The cast makes construction fail for any subclass other than PaymentActivity.
        addOnContextAvailableListener(new ContextAvailableListener((PaymentActivity) this, 1));
    }

    /**
     * @return The generated component for this {@link ValueProvider}.
     */
    @Override
    public final Object getValue() {
        return getComponentManager().a();
    }

    /**
     * Double-checked locking: at most one manager is created even under concurrent first calls.
     */
    public final dagger.hilt.android.internal.managers.b getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.b(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

        ViewModelComponentImpl entryPoint = (ViewModelComponentImpl) (ActivityEntryPoint) Checks.getEntryPoint(ActivityEntryPoint.class, this);
        FactoryParts viewModelComponent = entryPoint.createViewModelFactory();
        // Dereferences the default factory so a null one fails here rather than inside
        // ViewModelFactory.
        defaultFactory.getClass();

        return new ViewModelFactory(viewModelComponent.viewModelKeys, defaultFactory, viewModelComponent.builder);
    }
}
