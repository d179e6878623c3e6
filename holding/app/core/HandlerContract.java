/*
 * Extends the image request listener and exposes one shared NoOpHandler instance.
 */
package app.core;

import coil.request.ImageRequest;

public interface HandlerContract extends ImageRequest.Listener {

    /**
     * Shared default instance.
     */
    NoOpHandler instance = new NoOpHandler();
}
