/*
 * Applies a SETTINGS frame received from the peer. While holding the writer lock and then the
 * connection lock, it merges the frame into the stored peer settings, swaps them in and schedules
 * a listener task. It then acknowledges the settings through the writer. Afterwards, with no
 * connection lock held, it shifts the send limit of each stream that was open at that point by the
 * change in initial window size.
 */
package http2

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Stream
import java.io.IOException
import kotlin.jvm.internal.Ref

class ApplySettingsTask(
    name: String,
    val reader: FrameReader,
    val settings: Settings
): Task(name, true) {

    // Always merged into the previous peer settings
    val clearPrevious = false

    override fun runOnce(): Long {
        val clearPrevious = this.clearPrevious
        var settings = this.settings
        // The holder is shared with the scheduled ConnectionTask, which reads element when it
        // runs.
        val newPeerSettings = Ref.ObjectRef<Settings>()
        val connection = reader.connection
        var delta = 0L
        var streamsToNotify: Array<Http2Stream>? = null
        synchronized(connection.writer) {
            synchronized(connection) {
                val previousPeerSettings = connection.peerSettings
                if (!clearPrevious) {
                    val merged = Settings()
                    merged.merge(previousPeerSettings)
                    merged.merge(settings)
                    settings = merged
                }
                newPeerSettings.element = settings
                // For example, a previous initial window of 65535 and a new one of 131072 give a
                // delta of 65537, while shrinking the window to 32768 gives -32767.
                delta = settings.initialWindowSize.toLong() - previousPeerSettings.initialWindowSize
                // The streams are copied into an array so they can be adjusted after the
                // connection lock is released.
                streamsToNotify = if (delta != 0L && !connection.streams.isEmpty()) {
                    connection.streams.values.toTypedArray()
                } else {
                    null
                }
                connection.peerSettings = newPeerSettings.element
                connection.settingsListenerQueue.schedule(
                    ConnectionTask("${connection.connectionName} onSettings", connection, newPeerSettings, 0),
                    0L
                )
            }
            try {
                // This runs under the writer lock but outside the connection lock. An IOException
                // fails the whole connection instead of escaping the task.
                connection.writer.applyAndAckSettings(newPeerSettings.element)
            } catch (e: IOException) {
                connection.failConnection(e)
            }
        }
        val toNotify = streamsToNotify
        if (toNotify != null) {
            for (stream in toNotify) {
                synchronized(stream) {
                    stream.writeBytesMaximum += delta
                    // Only a larger window can unblock waiting writers, so threads are woken only
                    // when delta is positive.
                    if (delta > 0L) {
                        (stream as java.lang.Object).notifyAll()
                    }
                }
            }
        }
        // Returning -1 tells the task queue not to run this task again.
        return -1
    }
}
