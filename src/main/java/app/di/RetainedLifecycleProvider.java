/*
 * Supplies a retained-lifecycle object on request; each get returns a new one, so callers never
 * share an instance.
 */
package app.di;

public final class RetainedLifecycleProvider implements javax.inject.Provider {
    /**
     * Each get() builds a new RetainedLifecycleImpl.
     */
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
