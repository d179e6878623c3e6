/*
 * Activity-level dependency component that keeps the singleton and activity-retained components it
 * was built from and hands both on. getHiltInternalFactoryFactory gives Hilt's internal factory
 * the full view-model class names together with a fresh view-model component builder, and that
 * builder later creates ViewModelComponentImpl from the same two components.
 * fragmentComponentBuilder creates fragment components that share the singleton component and
 * point back to this one. Neither builder stores the activity or fragment it is given, so the
 * built components do not depend on them.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public final class ActivityComponentImpl implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Refers to this same instance.
     */
    public final ActivityComponentImpl activityComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Called from ActivityRetainedComponentImpl's builder, which passes its own singleton
     * component and itself, so every activity component of one retained component shares one
     * singleton component.
     */
    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Lists the 18 view model classes by full name, so a new view model must be added here. The
     * name set and a PersianDateFormatter holding the singleton (primary) and retained (secondary)
     * components go into the InternalFactoryFactory.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The capacity of 18 matches the number of names added below, so the list never grows.
        ArrayList<String> arrayList = new ArrayList<>(18);
        arrayList.add("com.cyvetro.p3integrator.ui.anbar.AnbarViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.category.CategoryViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.factor.sell.CreateSelteRioViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.customer.CustomerViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.task.DashboardViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.factor.FactorViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.group.GroupViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.login.LoginViewModel");
        arrayList.add("com.cyvetro.p3integrator.MainActivityViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.MainViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.poduct.NewProductViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.user.NewUserViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.poduct.ProductsViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.PublicListViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.ReportViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.setting.SettingViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.Tab1ViewModel");
        arrayList.add("com.cyvetro.p3integrator.ui.unit.UnitViewModel");
        // A new builder is made on each call. Its build() casts primary and secondary to the
        // singleton and retained components, so these two assignments must happen before build()
        // runs.
        PersianDateFormatter viewModelComponentBuilder = new PersianDateFormatter();
        viewModelComponentBuilder.primary = this.singletonComponentImpl;
        viewModelComponentBuilder.secondary = this.activityRetainedComponentImpl;
        // The set form depends on size: an empty list gives emptySet, one name gives a singleton
        // set, and more names give an unmodifiable HashSet copy. With 18 names the last branch is
        // taken.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(arrayList.isEmpty() ? Collections.emptySet() : arrayList.size() == 1 ? Collections.singleton(arrayList.get(0)) : Collections.unmodifiableSet(new HashSet(arrayList)), viewModelComponentBuilder);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is dropped, and build() does not need it.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build() call makes a new FragmentComponentImpl; nothing is cached between
                // calls.
                return new FragmentComponentImpl(singletonComponentImpl, ActivityComponentImpl.this);
            }
        };
    }
}
