package app.payment;

import com.cyvetro.p3integrator.database.AppDatabase;

import app.api.ApiAction;
import app.api.ApiService;
import continuation.Resumable;
import coroutines.CoroutineDispatchers;
import flow.ApiCall;
import runtime.Checks;

public final class BaseRepository {
    public final ApiService apiService;
    public final AppDatabase database;

    public BaseRepository(ApiService apiService, AppDatabase database) {
        this.apiService = apiService;
        this.database = database;
    }

    /**
     * Both type and body must be non-null.
     */
    public final ApiCall sendRequest(ApiAction type, Object body) {
        Checks.requireNotNull(type, "type");
        Checks.requireNotNull(body, "body");
        return new ApiCall(new ApiRequestLambda(type, this, body, null));
    }

    public static final AppDatabase getDatabase(BaseRepository baseRepository) {
        return baseRepository.database;
    }

    /**
     * Mask bits 1, 2 and 4 null owner, deviceId and serverIp; for example, mask 5 keeps only
     * deviceId, so only that field changes.
     */
    public static Object updateRecord$default(BaseRepository baseRepository, String owner, String deviceId, String serverIp, Resumable continuation, int mask) {

        if ((mask & 1) != 0) {
            owner = null;
        }
        if ((mask & 2) != 0) {
            deviceId = null;
        }
        if ((mask & 4) != 0) {
            serverIp = null;
        }
        // The update runs on the io dispatcher, and the caller resumes once it completes.
        return Checks.withContext(CoroutineDispatchers.io, new UpdateRecordLambda(baseRepository, owner, deviceId, serverIp, null), continuation);
    }

    public static final ApiService getApiService(BaseRepository baseRepository) {
        return baseRepository.apiService;
    }
}
