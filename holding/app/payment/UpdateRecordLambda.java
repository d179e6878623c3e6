/*
 * Copies any non-null owner, device id and server IP onto the current stored record, as a
 * coroutine body. The runtime calls invoke, which uses create to build a copy bound to the new
 * continuation and then runs invokeSuspend on it. invokeSuspend reads the record through the
 * repository's database DAO, changes it in memory and writes it back in one update.
 */
package app.payment;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import entity.ProductEntity;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class UpdateRecordLambda extends SuspendLambda implements Function2 {
    /**
     * The three strings are captured when the lambda is built; each null one leaves the matching
     * record field as stored.
     */
    public final /* synthetic */ String deviceId;
    public final /* synthetic */ String owner;
    public final /* synthetic */ String serverIp;
    public final /* synthetic */ BaseRepository baseRepository;

    public UpdateRecordLambda(BaseRepository baseRepository, String owner, String deviceId, String serverIp, Continuation continuation) {
        // Arity 2 matches Function2, whose arguments are the coroutine scope and the continuation.
        super(2, continuation);
        this.baseRepository = baseRepository;
        this.owner = owner;
        this.deviceId = deviceId;
        this.serverIp = serverIp;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance with the same captured values, so one run never shares
        // resume state with another.
        return new UpdateRecordLambda(this.baseRepository, this.owner, this.deviceId, this.serverIp, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateRecordLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Writes the non-null values into the stored record; yields null when there is no record or the
    // read or update fails.
    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        BaseRepository baseRepository = this.baseRepository;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the resume value carries a failure, before any database work
        // starts.
        ResultKt.throwOnFailure(obj);
        try {
            ProductEntity userDetail = BaseRepository.getDatabase(baseRepository).getUserDao().getCurrent();
            if (userDetail != null) {
                String owner = this.owner;
                String deviceId = this.deviceId;
                String serverIp = this.serverIp;
                // For example, owner "a" with null device id and server IP changes only the owner,
                // and the other two keep their stored values.
                if (owner != null) {
                    userDetail.owner = owner;
                }
                if (deviceId != null) {
                    userDetail.deviceId = deviceId;
                }
                if (serverIp != null) {
                    userDetail.serverIp = serverIp;
                }
                // The whole entity is written back, including the fields that were left unchanged.
                BaseRepository.getDatabase(baseRepository).getUserDao().update(userDetail);
            } else {
                unit = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            unit = null;
        }
        return unit;
    }
}
