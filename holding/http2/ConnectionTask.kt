/*
 * Runs one listener callback for an HTTP/2 connection on a task queue. Kind 0 delivers new peer
 * settings, unwrapped from a Ref holder, and any other kind hands a new stream to the listener.
 * Each run returns -1, so the task never repeats.
 */
package http2

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Stream
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.platform.Platform

class ConnectionTask(
    name: String,
    val connection: Http2Connection,
    val payload: Any,
    val kind: Int
): Task(name, true) {

    override fun runOnce(): Long {
        when (kind) {
            0 -> {
                // Settings task
                connection.listener.onSettings(connection, (payload as Ref.ObjectRef<*>).element as Settings)
                return -1
            }
            else -> {
                // Stream task
                try {
                    // If the listener throws an IOException, the error is logged at INFO level and
                    // the stream is closed with PROTOCOL_ERROR. Any failure while closing is
                    // dropped.
                    connection.listener.onStream(payload as Http2Stream)
                } catch (e: IOException) {
                    val message = "Http2Connection.Listener failure for ${connection.connectionName}"
                    Platform.Companion.get().log(message, Platform.INFO, e)
                    try {
                        (payload as Http2Stream).close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (closeException: IOException) {
                        // Ignore
                    }
                }
                return -1
            }
        }
    }
}
