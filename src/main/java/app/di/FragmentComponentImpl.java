/*
 * Gives a fragment access to the app-wide component, whose providers FactorFragmentBase.inject
 * reads through singletonComponentImpl, and answers Hilt's request for a view-model factory.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Carries only the singleton and activity components it is built with; the view-model factory
 * comes from the activity component.
 */
public final class FragmentComponentImpl implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final SingletonComponentImpl singletonComponentImpl;
    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments get whatever factory the activity component builds, and this class adds no
        // fragment-specific bindings of its own.
        return activityComponentImpl.getHiltInternalFactoryFactory();
    }
}
