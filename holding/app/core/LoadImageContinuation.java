/*
 * Keeps the state of one suspended ImageLoader.execute call in fields, such as the request,
 * delegate, listener and bitmap, so they survive between suspensions. On resume, invokeSuspend
 * records the resumed value and re-enters execute with this object in place of a request.
 */
package app.core;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import coil.request.RequestDelegate;
import coil.request.ImageRequest;

/**
 * Continuation state for ImageLoader.execute.
 */
public final class LoadImageContinuation extends ContinuationImpl {
    public ImageLoader ownerCopy;
    public ImageRequest request;
    public RequestDelegate requestDelegate;
    public HandlerContract eventListener;
    public Bitmap bitmap;
    public Object result;
    public int resumeFlags;
    public final ImageLoader owner;

    public LoadImageContinuation(ImageLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; the lower bits of resumeFlags are kept.
        this.resumeFlags |= Integer.MIN_VALUE;
        return ImageLoader.execute(this.owner, null, this);
    }
}
