/*
 * Gives Hilt activities one lazily built ActivityComponentManager, which serves the generated
 * component and the SavedStateHandleHolder. onCreate fetches the holder and gives it the default
 * creation extras when it is invalid. onDestroy clears the holder, and the default ViewModel
 * factory is routed through Hilt's activity factory. The constructor registers a listener that
 * runs when the activity's context becomes available.
 */
package app.payment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.ContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Used only to make the lazy creation in getComponentManager happen at most once.
     */
    public final Object componentManagerLock = new Object();
    /**
     * volatile lets threads see a fully published manager on the unlocked first check.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set in onCreate only when the application is a GeneratedComponentManager. onDestroy checks
     * it for null for that reason.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public abstract void inject();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the application is not a GeneratedComponentManager, this block is skipped and savedStateHandleHolder
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();

            // An invalid holder has no extras yet, so it gets the activity's default ViewModel
            // creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public BaseActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this, 1));
    }

    /**
     * @return The generated component for this {@link GeneratedComponentManager}.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check avoids taking the lock after creation, and
        // the locked check stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory, so ViewModels created through this activity go
        // through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
