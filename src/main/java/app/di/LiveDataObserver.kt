/*
 * Adapts a plain function to LiveData's Observer so each emitted value, null included, reaches the
 * callback unchanged.
 */
package app.di

import androidx.lifecycle.Observer

/** Hands each value of a LiveData to the screen's callback; kind tells the screens apart. */
class LiveDataObserver(val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
