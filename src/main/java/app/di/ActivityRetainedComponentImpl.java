package app.di;

public final class ActivityRetainedComponentImpl implements p2.a_2, dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.f_2, u2.a_2 {
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;
    public final v2.c_2 viewModelFactoryProvider;

    /**
     * The factory provider is created once per instance and wrapped by v2.a_2.a. It shares the
     * given singleton component.
     */
    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl2) {
        this.singletonComponentImpl = singletonComponentImpl2;
        this.viewModelFactoryProvider = v2.a_2.a(new ViewModelFactoryProvider());
    }
}
