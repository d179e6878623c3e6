package app.di;

import android.content.Context;

import androidx.room.Room;

import com.cyvetro.p3integrator.database.AppDatabase;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.sql.SqlTypesSupport;

import d4.c0_2;
import d4.d0_2;

import app.factor.CacheRepository;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import s4.e0_2;
import s4.t0_2;
import s4.y0_2;
import s4.z0_2;

import app.api.ApiService;

import app.payment.ServiceRepository;

// Builds one singleton dependency, chosen by its id.
public final class SwitchingProvider implements v2.c_2 {
    public final SingletonComponentImpl singletonComponentImpl;
    public final int switchingId;

    public SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int i) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.switchingId = i;
    }

    /**
     * The ids match the fields of SingletonComponentImpl: 0 database, 1 cache repository, 2 Gson,
     * 3 service repository, 4 ApiService, 5 HTTP client builder, 6 logging interceptor.
     * Dependencies are read through the component's providers at call time.
     */
    @Override
    public final Object get() {
        switch (this.switchingId) {
            case 0:
                // A null application context fails here with the message below rather than inside
                // Room.
                Context context = this.singletonComponentImpl.applicationModule.a;
                if (context == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                // Room allows queries on the main thread. A schema version change with no
                // migration drops and recreates the database, which loses the stored data.
                AppDatabase database = (AppDatabase) Room.databaseBuilder(context, AppDatabase.class, "app_database").allowMainThreadQueries().fallbackToDestructiveMigration().build();
                if (database == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return database;
            case 1:
                SingletonComponentImpl singletonComponentImpl2 = this.singletonComponentImpl;
                // Needs ids 0 and 2.
                AppDatabase appDatabase = (AppDatabase) singletonComponentImpl2.databaseProvider.get();
                Gson gson = (Gson) singletonComponentImpl2.gsonProvider.get();
                v2.b.A(appDatabase, "appDatabase");
                v2.b.A(gson, "gson");
                return new CacheRepository(appDatabase, gson);
            case 2:
                Excluder excluder = Excluder.i;
                LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
                FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
                HashMap hashMap = new HashMap();
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                com.google.gson.z_2 objectToNumberStrategy = Gson.l;
                com.google.gson.z_2 numberToNumberStrategy = Gson.m;
                LinkedList linkedList = new LinkedList();
                // Both factory lists start empty, so the reversals have no effect. If factories
                // were added, the ones added later would come first. The extra 3 only sizes the
                // list.
                int size = arrayList.size();
                int size2 = arrayList2.size() + size + 3;
                ArrayList arrayList3 = new ArrayList(size2);
                arrayList3.addAll(arrayList);
                Collections.reverse(arrayList3);
                ArrayList arrayList4 = new ArrayList(arrayList2);
                Collections.reverse(arrayList4);
                arrayList3.addAll(arrayList4);
                boolean supportsSqlTypes = SqlTypesSupport.a;
                HashMap hashMap2 = new HashMap(hashMap);
                new ArrayList(arrayList);
                new ArrayList(arrayList2);
                ArrayList arrayList5 = new ArrayList(linkedList);
                return new Gson(excluder, fieldNamingPolicy, hashMap2, true, true, true, longSerializationPolicy, arrayList3, objectToNumberStrategy, numberToNumberStrategy, arrayList5);
            case 3:
                // Needs ids 4 and 0. The retrofit provider yields the ApiService proxy.
                ApiService serviceApi = (ApiService) this.singletonComponentImpl.retrofitProvider.get();
                AppDatabase repositoryDatabase = (AppDatabase) this.singletonComponentImpl.databaseProvider.get();
                v2.b.A(serviceApi, "serviceApi");
                v2.b.A(repositoryDatabase, "database");
                return new ServiceRepository(serviceApi, repositoryDatabase);
            case 4:
                SingletonComponentImpl singletonComponentImpl3 = this.singletonComponentImpl;
                // Receives the c0_2 builder from id 5, not a built client. d0_2 wraps it below.
                c0_2 okHttpBuilder = (c0_2) singletonComponentImpl3.okHttpProvider.get();
                Gson gson2 = (Gson) singletonComponentImpl3.gsonProvider.get();
                v2.b.A(okHttpBuilder, "okHttpClient");
                v2.b.A(gson2, "gson");
                t0_2 platform = t0_2.c;
                ArrayList arrayList6 = new ArrayList();
                ArrayList arrayList7 = new ArrayList();
                d4.v_2 urlBuilder = new d4.v_2();
                urlBuilder.c(null, "https://api.example/api/");
                d4.w_2 baseUrl = urlBuilder.a();
                // The base URL must end with "/". Here its path segments are "api" and "", and the
                // empty last segment passes the check.
                List pathSegments = baseUrl.f;
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                }
                d0_2 callFactory = new d0_2(okHttpBuilder);
                arrayList6.add(new t4.a_2(gson2));
                Executor executor = platform.a();
                ArrayList arrayList8 = new ArrayList(arrayList7);
                s4.r_2 defaultCallAdapterFactory = new s4.r_2(executor);
                boolean hasJava8Types = platform.a;
                // Call adapters: s4.n_2.a comes ahead of the default one, but only when platform.a
                // is set.
                arrayList8.addAll(hasJava8Types ? Arrays.asList(new s4.i_2[]{s4.n_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
                // Converters: built-in ones first, then the one built from gson, then e0_2.a when
                // platform.a is set.
                ArrayList arrayList9 = new ArrayList(arrayList6.size() + 1 + (hasJava8Types ? 1 : 0));
                s4.g_2 builtInConverters = new s4.g_2();
                builtInConverters.a = true;
                arrayList9.add(builtInConverters);
                arrayList9.addAll(arrayList6);
                arrayList9.addAll(hasJava8Types ? Collections.singletonList(e0_2.a) : Collections.emptyList());
                List unmodifiableList = Collections.unmodifiableList(arrayList9);
                List unmodifiableList2 = Collections.unmodifiableList(arrayList8);
                z0_2 retrofit = new z0_2(callFactory, baseUrl, unmodifiableList, unmodifiableList2, executor, false);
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
                // When retrofit.f is set, retrofit.b runs for every declared method. Static
                // methods are skipped, and so are default methods where currentPlatform.a holds.
                if (retrofit.f) {
                    t0_2 currentPlatform = t0_2.c;
                    for (Method method : ApiService.class.getDeclaredMethods()) {
                        if ((!currentPlatform.a || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                            retrofit.b(method);
                        }
                    }
                }
                // Every call on the returned proxy goes through y0_2 with this retrofit.
                Object newProxyInstance = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new y0_2(retrofit));
                v2.b.z(newProxyInstance, "create(...)");
                return (ApiService) newProxyInstance;
            case 5:
                SingletonComponentImpl singletonComponentImpl4 = this.singletonComponentImpl;
                p4.c_2 interceptor = (p4.c_2) singletonComponentImpl4.loggingInterceptorProvider.get();
                v2.b.A(interceptor, "logInterceptor");
                // Returns the builder itself, and id 4 turns it into the call factory. The logging
                // interceptor is added to the c list.
                c0_2 clientBuilder = new c0_2();
                TimeUnit unit = TimeUnit.SECONDS;
                v2.b.A(unit, "unit");
                clientBuilder.r = e4.b.b(unit);
                clientBuilder.t = e4.b.b(unit);
                clientBuilder.s = e4.b.b(unit);
                clientBuilder.c.add(interceptor);
                return clientBuilder;
            case 6:
                p4.c_2 httpLoggingInterceptor = new p4.c_2();
                // The level is set to p4.a_2.NONE.
                p4.a_2 level = p4.a_2.NONE;
                v2.b.A(level, "level");
                httpLoggingInterceptor.c = level;
                return httpLoggingInterceptor;
            // Any id other than 0 to 6 fails with an AssertionError carrying the id.
            default:
                throw new AssertionError(this.switchingId);
        }
    }
}
