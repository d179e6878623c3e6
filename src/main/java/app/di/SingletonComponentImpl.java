/*
 * Root dependency component that owns seven lazily made singletons, each a DoubleCheck-wrapped
 * SwitchingProvider chosen by id. It also builds activity-retained components that share it. A
 * SwitchingProvider reads its own dependencies through this component's provider fields only when
 * asked, so one request can set off others. The repository pulls in the API service and the
 * database, and the API service pulls in Gson and the HTTP client builder, which in turn pulls in
 * the logging interceptor.
 */
package app.di;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SingletonComponentImpl implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    public final ApplicationContextModule applicationModule;
    public final SingletonComponentImpl self = this;
    public final Provider factorManagerProvider;
    public final Provider databaseProvider;
    public final Provider gsonProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider okHttpClientBuilderProvider;
    public final Provider apiServiceProvider;
    public final Provider baseRepositoryProvider;

    /**
     * The order of assignment does not matter here, because providers reach sibling fields only
     * from get(), and the constructor never calls get().
     */
    public SingletonComponentImpl(ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
        // DoubleCheck caches the first result, so each id is built at most once per component.
        this.databaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
        this.gsonProvider = DoubleCheck.provider(new SwitchingProvider(this, 2));
        this.factorManagerProvider = DoubleCheck.provider(new SwitchingProvider(this, 1));
        this.loggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(this, 6));
        this.okHttpClientBuilderProvider = DoubleCheck.provider(new SwitchingProvider(this, 5));
        this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 4));
        this.baseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this, 3));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // Returns an empty, immutable set on every call.
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is ignored, and the built component does not use it.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build() makes a new retained component that shares this singleton
                // component.
                return new ActivityRetainedComponentImpl(SingletonComponentImpl.this);
            }
        };
    }
}
