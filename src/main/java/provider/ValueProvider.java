package provider;

/**
 * Supplies one value on demand, typed only as Object, so callers cast it.
 */
public interface ValueProvider extends dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Get the current value.
     */
    public Object getValue();

    @Override
    default Object generatedComponent() {
        return getValue();
    }

}
