package app.di;

import android.content.Context;

import androidx.room.Room;

import com.cyvetro.p3integrator.database.AppDatabase;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlin.jvm.internal.Intrinsics;

import app.factor.FactorManager;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiService;

import app.payment.BaseRepository;

// Builds one singleton dependency, chosen by its id.
public final class SwitchingProvider implements javax.inject.Provider {
    public final SingletonComponentImpl singletonComponentImpl;
    public final int switchingId;

    public SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int switchingId) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.switchingId = switchingId;
    }

    /**
     * The ids match the fields of SingletonComponentImpl: 0 database, 1 FactorManager, 2 Gson,
     * 3 BaseRepository, 4 ApiService, 5 HTTP client builder, 6 logging interceptor.
     * Dependencies are read through the component's providers at call time.
     */
    @Override
    public final Object get() {
        switch (this.switchingId) {
            case 0:
                // A null application context fails here with the message below rather than inside
                // Room.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponentImpl.applicationModule);
                if (context == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                // Room allows queries on the main thread. A schema version change with no
                // migration drops and recreates the database, which loses the stored data.
                AppDatabase database = Room.databaseBuilder(context, AppDatabase.class, "app_database").allowMainThreadQueries().fallbackToDestructiveMigration().build();
                if (database == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return database;
            case 1:
                // Needs ids 0 and 2.
                AppDatabase appDatabase = (AppDatabase) singletonComponentImpl.databaseProvider.get();
                Gson gson = (Gson) singletonComponentImpl.gsonProvider.get();
                Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
                Intrinsics.checkNotNullParameter(gson, "gson");
                return new FactorManager(appDatabase, gson);
            case 2:
                // The builder starts from the same defaults (Excluder.DEFAULT, no type adapters).
                return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).setLongSerializationPolicy(LongSerializationPolicy.DEFAULT)
                        .setObjectToNumberStrategy(ToNumberPolicy.DOUBLE).setNumberToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
            case 3:
                // Needs ids 4 and 0. The ApiService provider yields the Retrofit proxy.
                ApiService serviceApi = (ApiService) this.singletonComponentImpl.apiServiceProvider.get();
                AppDatabase repositoryDatabase = (AppDatabase) this.singletonComponentImpl.databaseProvider.get();
                Intrinsics.checkNotNullParameter(serviceApi, "serviceApi");
                Intrinsics.checkNotNullParameter(repositoryDatabase, "database");
                return new BaseRepository(serviceApi, repositoryDatabase);
            case 4:
                // Receives the OkHttpClient builder from id 5, not a built client; build() runs below.
                OkHttpClient.Builder okHttpBuilder = (OkHttpClient.Builder) singletonComponentImpl.okHttpClientBuilderProvider.get();
                Gson gson2 = (Gson) singletonComponentImpl.gsonProvider.get();
                Intrinsics.checkNotNullParameter(okHttpBuilder, "okHttpClient");
                Intrinsics.checkNotNullParameter(gson2, "gson");
                // The system property api.base_url points the app at another server, such as the
                // stand-in on this machine; without it the given host is used.
                HttpUrl baseUrl = HttpUrl.get(System.getProperty("api.base_url", "https://api.example/api/"));
                // The base URL must end with "/". Here its path segments are "api" and "", and the
                // empty last segment passes the check.
                List pathSegments = baseUrl.pathSegments();
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
                // Converters: the built-in ones first, then the one built from gson. No call
                // adapter is added: the suspend methods need none.
                Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).callFactory(okHttpBuilder.build())
                        .addConverterFactory(GsonConverterFactory.create(gson2)).build();
                if (!ApiService.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                // Walks ApiService and all its superinterfaces breadth-first. Any interface with
                // type parameters is rejected with IllegalArgumentException.
                ArrayDeque arrayDeque = new ArrayDeque(1);
                arrayDeque.add(ApiService.class);
                while (!arrayDeque.isEmpty()) {
                    Class cls = (Class) arrayDeque.removeFirst();
                    if (cls.getTypeParameters().length != 0) {
                        StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                        sb.append(cls.getName());
                        if (cls != ApiService.class) {
                            sb.append(" which is an interface of ");
                            sb.append(ApiService.class.getName());
                        }
                        throw new IllegalArgumentException(sb.toString());
                    }
                    Collections.addAll(arrayDeque, cls.getInterfaces());
                }
                ApiService newProxyInstance = retrofit.create(ApiService.class);
                Intrinsics.checkNotNullExpressionValue(newProxyInstance, "create(...)");
                return newProxyInstance;
            case 5:
                HttpLoggingInterceptor interceptor = (HttpLoggingInterceptor) singletonComponentImpl.loggingInterceptorProvider.get();
                Intrinsics.checkNotNullParameter(interceptor, "logInterceptor");
                // Returns the builder itself, and id 4 turns it into the call factory. The logging
                // interceptor is an application interceptor. The three timeouts share one value.
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(unit, "unit");
                clientBuilder.connectTimeout(60, unit);
                clientBuilder.writeTimeout(60, unit);
                clientBuilder.readTimeout(60, unit);
                clientBuilder.addInterceptor(interceptor);
                return clientBuilder;
            case 6:
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                // The level is set to NONE.
                HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
                Intrinsics.checkNotNullParameter(level, "level");
                httpLoggingInterceptor.setLevel(level);
                return httpLoggingInterceptor;
            // Any id other than 0 to 6 fails with an AssertionError carrying the id.
            default:
                throw new AssertionError(this.switchingId);
        }
    }
}
