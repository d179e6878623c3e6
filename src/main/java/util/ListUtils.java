package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Collection helpers for Kotlin callers. */
public final class ListUtils {

    private ListUtils() {
    }

    /** The collection's elements as a list; an absent collection gives an empty list. */
    public static <T> List<T> nonNull(Collection<? extends T> collection) {
        return collection == null ? new ArrayList<>() : new ArrayList<>(collection);
    }
}
