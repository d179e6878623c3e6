/*
 * Holds the API service and database used by payment code. request turns an API action and body
 * into a Flow, and the static getters let coroutine lambdas such as UpdateRecordLambda reach the
 * two fields.
 */
package app.payment;

import com.cyvetro.p3integrator.database.AppDatabase;

import app.api.ApiAction;
import app.api.ApiService;
import app.factor.StatusResult;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;

public final class BaseRepository {
    public final ApiService apiService;
    public final AppDatabase database;

    public BaseRepository(ApiService apiService, AppDatabase database) {
        this.apiService = apiService;
        this.database = database;
    }

    public final Flow<StatusResult> request(ApiAction type, Object body) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(body, "body");
        // Returns a cold flow: ApiRequestLambda runs on each collection, not when request is
        // called. The null checks above throw at call time if type or body is null.
        return FlowKt.flow((kotlin.jvm.functions.Function2) new ApiRequestLambda(type, this, body, null));
    }

    public static final AppDatabase getDatabase(BaseRepository baseRepository) {
        return baseRepository.database;
    }

    public static final ApiService getApiService(BaseRepository baseRepository) {
        return baseRepository.apiService;
    }
}
