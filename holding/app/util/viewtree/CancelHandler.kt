/*
 * Undoes work when a cancellation arrives, choosing the action by kind; the untyped fields are
 * cast to whatever that kind expects, so a mismatched field throws ClassCastException. The
 * throwable argument is never read.
 */
package app.util.viewtree

import android.view.ViewTreeObserver
import coil.size.ViewSizeResolver

/** Cancellation handler; the behaviour is chosen by [kind]. */
class CancelHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function1<Throwable?, Unit> {
    
    override fun invoke(throwable: Throwable?) {
        when (kind) {
            // Kind 0 expects first as ViewSizeResolver, second as ViewTreeObserver and third as
            // OnPreDrawListener.
            0 -> {
                val source = first as ViewSizeResolver<*>
                val observer = second as ViewTreeObserver
                val listener = third as ViewTreeObserver.OnPreDrawListener
                
                // Removes the listener from the live ViewTreeObserver
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    // A dead observer throws IllegalStateException on removal, so the listener is
                    // removed from the view's current observer instead.
                    source.view.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            1 -> {
                if (first !== x3.e_2.l) {
                    val handler = (second as x3.c_2).e
                    unnamed.a_2.x(third)
                    throw NullPointerException()
                }
            }
            else -> {
                val block = first as Function1<Any?, Unit>
                val context = third as kotlin.coroutines.CoroutineContext
                // Any non-null value this call returns is passed to handleCoroutineException with
                // the context from third, rather than being thrown here.
                val exception = y3.x_2.g(block, second, null)
                exception?.let { kotlinx.coroutines.handleCoroutineException(context, it) }
            }
        }
    }
}
