package provider;

/**
 * Supplies one value on demand, typed only as Object, so callers cast it.
 */
public interface ValueProvider {

    /**
     * Get the current value.
     */
    public Object getValue();

}
