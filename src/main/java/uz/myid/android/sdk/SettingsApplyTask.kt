/*
 * Merges the peer's settings over the connection's current ones, stores the result, schedules an
 * onSettings ActionTask on settingsQueue and passes the merged settings to
 * connection.writer.apply. The writer lock is taken before the connection lock, and both are held
 * while the settings change and the write happens. Afterwards, each stream snapshotted under the
 * lock has its window shifted by the change in slot7OrMax, outside those locks.
 */
package uz.myid.android.sdk

import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Applies settings received from the peer, acknowledges them and
 * adjusts the write windows of open streams.
 */
class SettingsApplyTask(
    name: String,
    private val reader: MultiplexedConnection.Reader,
    private val peerSettings: SlotBitmap
) : NamedTask(name, true) {
    /**
     * Because this is false, the new settings are always merged onto the previous ones rather than
     * replacing them.
     */
    private val clearPrevious = false

    override fun runOnce(): Long {
        val connection = reader.connection
        var settings = peerSettings
        val bytesToWrite = Ref.ObjectRef<SlotBitmap>()
        val delta: Long
        val sendQueue: Array<MultiplexedStream>?
        synchronized(connection.writer) {
            synchronized(connection) {
                val previousSettings = connection.settings
                if (!clearPrevious) {
                    // Preserve any values that aren't set in the new settings.
                    settings = SlotBitmap().apply {
                        // The previous settings are merged first so that any slot present in the
                        // new settings overrides them.
                        mergeFrom(previousSettings)
                        mergeFrom(settings)
                    }
                }
                bytesToWrite.element = settings
                // Example: a previous slot7OrMax of 65535 and a new one of 131070 give a delta of
                // 65535 that is added to each stream's window.
                delta = settings.slot7OrMax.toLong() - previousSettings.slot7OrMax
                // The streams are copied to an array under the connection lock so that the window
                // updates below can run without holding it.
                sendQueue = if (delta != 0L && connection.connections.isNotEmpty()) {
                    connection.connections.values
                        .toTypedArray()
                } else {
                    null
                }
                connection.settings = bytesToWrite.element
                connection.settingsQueue.schedule(
                    ActionTask(
                        "${connection.connectionName} onSettings",
                        connection,
                        bytesToWrite
                    ),
                    0L
                )
            }
            try {
                // An IOException from the write goes to connection.handleException instead of
                // escaping the task.
                connection.writer.apply(bytesToWrite.element)
            } catch (e: IOException) {
                connection.handleException(e)
            }
        }
        if (sendQueue != null) {
            for (stream in sendQueue) {
                synchronized(stream) {
                    stream.window += delta
                    // Threads waiting on a stream are woken only when its window grows.
                    if (delta > 0L) {
                        (stream as Object).notifyAll()
                    }
                }
            }
        }
        return -1L
    }
}
