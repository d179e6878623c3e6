/*
 * Searches a CharSequence from a start index for the first occurrence of any of several chars or
 * strings, and reports where the match is and how long it is. When the mode selects neither
 * search, it merges an element into a coroutine context instead. invoke unpacks its untyped
 * arguments and hands them to findAnyOf, which picks a char search or a string search from mode
 * and the type held in target. The string search scans positions left to right and tries the
 * strings in list order at each position, so the earliest position wins over a longer candidate.
 */
package app.text

import java.util.NoSuchElementException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Two-argument function whose work depends on [mode]: 0 finds the first of the chars in [target], 1 the first of
 * the strings in [target] in a [CharSequence] from a start index and returns its index with the length of the
 * match; any other mode adds an element to a coroutine context.
 */
class AnyOfFinder(
    val mode: Int,
    val target: Any?,
    val ignoreCase: Boolean
) : Lambda<Any?>(2), (Any?, Any?) -> Any?
{
    /**
     * The start index may be any Number and is narrowed to Int; a receiver of the wrong type fails
     * with ClassCastException.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any? = when (mode)
    {
        0 -> findAnyOf(receiver as CharSequence, (argument as Number).toInt())
        1 -> findAnyOf(receiver as CharSequence, (argument as Number).toInt())
        else -> (receiver as CoroutineContext).plus(argument as CoroutineContext.Element)
    }

    /**
     * Returns (index, length), or null when nothing matches; in mode 0 the length is always 1
     * because a single char matched.
     */
    fun findAnyOf(text: CharSequence, startIndex: Int): Pair<Int, Any?>? {
        if (mode == 0)
        {
            val index: Int = text.indexOfAny(target as CharArray, startIndex, ignoreCase)
            if (index >= 0) return Pair(index, 1)
            return null
        }
        val list: List<String> = target as List<String>
        var result: Pair<Int, Any?>? = null
        // A lone case-sensitive needle is handed straight to indexOf instead of going through the
        // position-by-position scan.
        if (!ignoreCase && list.size == 1)
        {
            val singleList: List<String> = list
            var it: String
            if (singleList.size == 0) throw NoSuchElementException("List is empty.")
            if (singleList.size != 1) throw IllegalArgumentException("List has more than one element.")
            it = singleList[0]
            val index: Int = text.indexOf(it, startIndex, false)
            if (index >= 0) result = Pair(index, it)
        } else
        {
            // A negative start is clamped to 0, and the range ends at text.length inclusive, so
            // the scan also tries the position just past the last char.
            val start: Int = if (startIndex < 0) 0 else startIndex
            val intRange: IntRange = IntRange(start, text.length)
            val step: Int = intRange.step
            val last: Int = intRange.last
            if (text is String)
            {
                // With the step of 1 this returns null only when start lies beyond text.length,
                // for example start 9 on a 5-char text.
                if (step <= 0 || start > last)
                {
                    if (step >= 0 || last > start) return null
                }
                var index: Int = start
                while (true)
                {
                    // Earlier strings in the list win at the same position: for ["ab", "abc"] in
                    // "xabc" from 0, index 1 matches "ab" and the final result is (1, 2).
                    val matching: String? = list.firstOrNull(object : Function1<String, Boolean> {
                        override fun invoke(it: String): Boolean = it.regionMatches(
                            0,
                            text,
                            index,
                            it.length,
                            ignoreCase
                        )
                    })
                    if (matching != null)
                    {
                        result = Pair(index, matching)
                        break
                    }
                    if (index == last) break
                    index += step
                }
            } else
            {
                if (step <= 0 || start > last)
                {
                    if (step >= 0 || last > start) return null
                }
                var index: Int = start
                while (true)
                {
                    val matching: String? =
                        list.firstOrNull { it.regionMatches(0, text, index, it.length, ignoreCase) }
                    if (matching != null)
                    {
                        result = Pair(index, matching)
                        break
                    }
                    if (index == last) break
                    index += step
                }
            }
        }
        if (result == null) return null
        // The matched string is replaced by its length, so callers get (index, length) in both
        // modes.
        return Pair(result.first, (result.second as String).length)
    }
}
