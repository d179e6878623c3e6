/*
 * A shared predicate object that returns true only for null input.
 */
package sequences

internal object NullCheckFunction : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it == null
}
