package app.core;

import request.ActionCallback;

/**
 * The instance is created once, at interface initialization, and shared by all callers.
 */
public interface HandlerContract extends ActionCallback {

    /**
     * Shared default instance.
     */
    NoOpHandler instance = new NoOpHandler();
}
