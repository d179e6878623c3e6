package app.core;

/**
 * Default implementation with no overrides.
 */
public final class NoOpHandler implements HandlerContract {
}
