package app.core;

import android.graphics.Bitmap;

import continuation.BaseContinuation;
import contexts.Continuation;
import request.ImageCallback;
import request.ImageRequest;

/**
 * Continuation state for ImageLoader.execute.
 */
public final class LoadImageContinuation extends BaseContinuation {
    public ImageLoader state;
    public ImageRequest request;
    public ImageCallback callback;
    public HandlerContract handler;
    public Bitmap bitmap;
    public Object result;
    public int resumeFlags;
    public final ImageLoader owner;

    public LoadImageContinuation(ImageLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result and sets the sign bit of resumeFlags, then re-enters execute with this
     * object in place of a request.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return ImageLoader.execute(this.owner, null, this);
    }
}
