/*
 * Activity-retained dependency component that sits between the singleton component and activity
 * components. It keeps one lazily made retained lifecycle and builds ActivityComponentImpl
 * instances that share its singleton component and refer back to it.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;
    public final Provider retainedLifecycleProvider;

    /**
     * The retained-lifecycle provider is created once per instance and wrapped by DoubleCheck.provider. It shares the
     * given singleton component.
     */
    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.retainedLifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast relies on RetainedLifecycleProvider yielding an ActivityRetainedLifecycle. The
        // first call creates it, and later calls get the cached object.
        return (ActivityRetainedLifecycle) retainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is discarded, and the built component does not depend on it.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build() makes a new activity component, so two calls never return the same
                // one.
                return new ActivityComponentImpl(singletonComponentImpl, ActivityRetainedComponentImpl.this);
            }
        };
    }
}
