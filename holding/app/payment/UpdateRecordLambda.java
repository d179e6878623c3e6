package app.payment;

import callbacks.Function2;
import continuation.Resumable;
import coroutines.Scope;
import entity.ProductEntity;
import intrinsics.SuspendState;
import lambdas.SuspendBlock;
import lang.Unit;
import runtime.Checks;

/**
 * Captures the repository and the three new values for one suspended update.
 */
public final class UpdateRecordLambda extends SuspendBlock implements Function2 {
    public final /* synthetic */ String $deviceId;
    public final /* synthetic */ String $owner;
    public final /* synthetic */ String $serverIP;
    public final /* synthetic */ BaseRepository this$0;

    public UpdateRecordLambda(BaseRepository baseRepository, String owner, String deviceId, String serverIp, Resumable continuation) {
        super(2, continuation);
        this.this$0 = baseRepository;
        this.$owner = owner;
        this.$deviceId = deviceId;
        this.$serverIP = serverIp;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        // Each run gets a fresh instance carrying the same captured values.
        return new UpdateRecordLambda(this.this$0, this.$owner, this.$deviceId, this.$serverIP, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateRecordLambda) create((Scope) scope, (Resumable) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Writes the non-null values into the stored record; yields null when there is no record or the
    // read or update fails.
    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        BaseRepository baseRepository = this.this$0;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as the resume value before any database work starts.
        Checks.throwOnFailure(obj);
        try {
            ProductEntity userDetail = BaseRepository.getDatabase(baseRepository).getUserDao().getCurrent();
            // Only an existing record is updated; nothing is inserted when there is none.
            if (userDetail != null) {
                String owner = this.$owner;
                String deviceId = this.$deviceId;
                String serverIp = this.$serverIP;
                // A null argument leaves that field as stored, so no field can be cleared to null
                // here.
                if (owner != null) {
                    userDetail.owner = owner;
                }
                if (deviceId != null) {
                    userDetail.deviceId = deviceId;
                }
                if (serverIp != null) {
                    userDetail.serverIp = serverIp;
                }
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
