package app.di;

public final class SingletonComponentImpl implements ApplicationEntryPoint, q2.a_2, dagger.hilt.android.internal.managers.d, u2.a_2 {
    public final t2.a_2 applicationModule;
    public final SingletonComponentImpl self = this;
    public final v2.c_2 cacheRepositoryProvider;
    public final v2.c_2 databaseProvider;
    public final v2.c_2 gsonProvider;
    public final v2.c_2 loggingInterceptorProvider;
    public final v2.c_2 okHttpProvider;
    public final v2.c_2 retrofitProvider;
    public final v2.c_2 serviceApiProvider;

    /**
     * Each provider wraps one SwitchingProvider id. The assignment order is free because no get()
     * runs here. Every field must still be set before the first get(), since the ids read each
     * other's providers lazily.
     */
    public SingletonComponentImpl(t2.a_2 applicationModule) {
        this.applicationModule = applicationModule;
        this.databaseProvider = v2.a_2.a(new SwitchingProvider(this, 0));
        this.gsonProvider = v2.a_2.a(new SwitchingProvider(this, 2));
        this.cacheRepositoryProvider = v2.a_2.a(new SwitchingProvider(this, 1));
        this.loggingInterceptorProvider = v2.a_2.a(new SwitchingProvider(this, 6));
        this.okHttpProvider = v2.a_2.a(new SwitchingProvider(this, 5));
        this.retrofitProvider = v2.a_2.a(new SwitchingProvider(this, 4));
        this.serviceApiProvider = v2.a_2.a(new SwitchingProvider(this, 3));
    }
}
