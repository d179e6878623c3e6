package app.core;

import java.util.ArrayList;

import collections.ListUtils;
import pairs.BundlePair;
import response.ResponseCallback;
import selection.SelectionCallback;

/**
 * Registry of handler configurations.
 */
public final class HandlerRegistry {
    public final ArrayList serviceTypes;
    public final ArrayList responseTypes;
    public final ArrayList modelTypes;
    public final ArrayList requestHandlers;
    public final ArrayList errorTypes;

    /**
     * Each field is filled from the matching config list through ListUtils.toArrayList, one call
     * per list in the same order.
     */
    public HandlerRegistry(HandlerConfig config) {
        super();
        this.serviceTypes = ListUtils.toArrayList(config.serviceTypes);
        this.responseTypes = ListUtils.toArrayList(config.responseTypes);
        this.modelTypes = ListUtils.toArrayList(config.modelTypes);
        this.requestHandlers = ListUtils.toArrayList(config.requestHandlers);
        this.errorTypes = ListUtils.toArrayList(config.errorTypes);
    }

    /**
     * Handlers are appended in call order together with their type, and duplicates are not
     * filtered.
     */
    public final void addRequestHandler(SelectionCallback handler, Class type) {
        requestHandlers.add(new BundlePair(handler, type));
    }

    /**
     * This adds to responseTypes, the same list the config's responseTypes filled.
     */
    public final void addResponseHandler(ResponseCallback handler, Class type) {
        responseTypes.add(new BundlePair(handler, type));
    }
}
