/*
 * Lazily walks a generator sequence. The first element comes from initialValue, each later one
 * from nextFunction applied to the previous element, and a null result ends iteration.
 */
package sequences

import java.util.NoSuchElementException

internal class GeneratorIterator<T: Any>(private val sequence: GeneratorSequence<T>) : Iterator<T> {

    private var nextValue: Any? = null
    // -2: first value not yet computed, -1: following value not yet computed, 0: no more values, 1: value ready
    private var state: Int = -2

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    override fun next(): T {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        val item = nextValue as T
        // Marks the value as consumed, so the next call computes its successor.
        state = -1
        return item
    }

    private fun computeNext() {
        nextValue = if (state == -2) sequence.initialValue() else sequence.nextFunction(nextValue!! as T)
        state = if (nextValue == null) 0 else 1
    }
}
