/*
 * Suspends a coroutine until an Android Lifecycle has started, and returns at once if it is
 * already at least STARTED. Otherwise it registers an observer whose onStart resumes the suspended
 * continuation.
 */
package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**

 * Suspends until the lifecycle reaches [Lifecycle.State.STARTED] state.

 */

suspend fun Lifecycle.awaitStarted() {


    when (currentState.isAtLeast( Lifecycle.State.STARTED)) {

        true ->

        {

        }
        false ->   {

            var observer: LifecycleObserver? = null

            try {

                suspendCancellableCoroutine<Unit> { cont ->

                       val startObserver = object : DefaultLifecycleObserver {
                           override fun onStart(owner: LifecycleOwner) {
                               cont.resume(Unit)
                           }
                       }


                        observer = startObserver

                    addObserver(startObserver)

                }

            }


            finally {
                // Runs after both resumption and cancellation, so the registered observer is
                // detached either way.
                observer?.let { removeObserver(it) }
            }
        }

    }

}
