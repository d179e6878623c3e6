/*
 * Wraps System.currentTimeMillis as a reusable no-argument function returning wall-clock
 * milliseconds.
 */
package lifecycle

internal object CurrentTimeMillisFunction : () -> Long {
    override fun invoke() = System.currentTimeMillis()
}
