package app.core;

import contexts.ContextElement;
import contexts.CoroutineContext;
import coroutines.ErrorKey;
import coroutines.ExceptionHandler;

/**
 * Exception handler that ignores the errors it receives.
 */
public final class ErrorLogger extends ContextElement implements ExceptionHandler {

    public final ImageLoader owner;

    public ErrorLogger(ImageLoader owner) {
        super(ErrorKey.key);
        this.owner = owner;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        this.owner.getClass();
    }
}
