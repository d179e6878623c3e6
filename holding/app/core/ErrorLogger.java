/*
 * Coroutine exception handler that keeps a RealImageLoader and, on each exception, only calls
 * getClass on it, so the throwable itself is dropped.
 */
package app.core;

import coil.RealImageLoader;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Exception handler that ignores the errors it receives.
 */
public final class ErrorLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final RealImageLoader owner;

    public ErrorLogger(RealImageLoader owner) {
        // Registering under this key lets the element take the exception-handler slot of any
        // coroutine context it joins.
        super(CoroutineExceptionHandler.Key);
        this.owner = owner;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        this.owner.getClass();
    }
}
