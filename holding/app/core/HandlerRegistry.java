/*
 * Gathers five handler lists from a HandlerConfig into ArrayLists at construction and lets callers
 * append fetcher factories and mappers afterwards. The handler's static type picks which add
 * overload runs, and each overload wraps the handler with its Class in a kotlin Pair.
 */
package app.core;

import java.util.ArrayList;

import collections.ListUtils;
import kotlin.Pair;
import coil.map.Mapper;
import coil.fetch.Fetcher;

/**
 * Registry of handler configurations.
 */
public final class HandlerRegistry {
    public final ArrayList interceptors;
    public final ArrayList mappers;
    public final ArrayList keyers;
    public final ArrayList fetcherFactories;
    public final ArrayList decoderFactories;

    public HandlerRegistry(HandlerConfig config) {
        super();
        this.interceptors = ListUtils.toArrayList(config.serviceTypes);
        this.mappers = ListUtils.toArrayList(config.responseTypes);
        this.keyers = ListUtils.toArrayList(config.modelTypes);
        this.fetcherFactories = ListUtils.toArrayList(config.requestHandlers);
        this.decoderFactories = ListUtils.toArrayList(config.errorTypes);
    }

    /**
     * Appends without checking for duplicates, so adding the same pair twice stores two entries.
     */
    public final void add(Fetcher.Factory handler, Class type) {
        fetcherFactories.add(new Pair(handler, type));
    }

    /**
     * This adds to mappers, the same list the config's responseTypes filled.
     */
    public final void add(Mapper handler, Class type) {
        mappers.add(new Pair(handler, type));
    }
}
