/*
 * Reads past byteCount bytes in the buffer, sends a CANCEL reset for the stream, then removes its
 * id from the connection's pushedStreamIds.
 */
package uz.myid.android.sdk

import java.io.IOException
import okio.Buffer

/** Skips data pushed on a stream and cancels that stream. */
class DiscardStreamDataTask : NamedTask {
    private val connection: StreamConnection
    private val streamId: Int
    private val source: Buffer
    private val byteCount: Int

    internal constructor(
        name: String,
        connection: StreamConnection,
        streamId: Int,
        source: Buffer,
        byteCount: Int,
        inFinished: Boolean,
    ) : super(name, true) {
        this.connection = connection
        this.streamId = streamId
        this.source = source
        this.byteCount = byteCount
    }

    override fun runOnce(): Long {
        // An IOException from skip or resetStream skips every later step, so the id can stay in
        // pushedStreamIds.
        try {
            source.skip(byteCount.toLong())
            connection.writer.resetStream(
                streamId,
                StreamErrorCode.CANCEL,
            )
            // The connection is locked while pushedStreamIds is changed.
            synchronized(connection) { connection.pushedStreamIds.remove(Integer.valueOf(streamId)) }
        } catch (ioe: IOException) {
            // I/O failures are ignored here
        }
        return -1L
    }
}
