package http2

import concurrent.Task
import java.io.IOException
import kotlin.jvm.internal.Ref
import platform.Platform

class ConnectionTask(
    name: String,
    val connection: Http2Connection,
    val payload: Any,
    val kind: Int
): Task(name, true) {

    /**
     * Both branches return -1 after a single run. For kind 0 the payload is the Ref holder built
     * in ApplySettingsTask, so the listener sees the merged settings stored there.
     */
    override fun run(): Long {
        when (kind) {
            0 -> {
                // Settings task
                connection.listener.onSettings(connection, (payload as Ref.ObjectRef<*>).element as Settings)
                return -1
            }
            else -> {
                // Stream task
                try {
                    connection.listener.onStream(payload as Stream)
                } catch (e: IOException) {
                    val message = "Http2Connection.Listener failure for ${connection.connectionName}"
                    Platform.Companion.get().log(message, 4, e)
                    // A listener failure closes only that stream with PROTOCOL_ERROR. An
                    // IOException while closing is dropped so it cannot escape the task.
                    try {
                        (payload as Stream).close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (closeException: IOException) {
                        // Ignore
                    }
                }
                return -1
            }
        }
    }
}
