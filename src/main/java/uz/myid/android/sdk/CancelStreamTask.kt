/*
 * Sends a CANCEL reset for one stream over its connection, then removes that stream from the
 * connection's map while holding the connection's lock.
 */
package uz.myid.android.sdk

import java.io.IOException

class CancelStreamTask(name: String, val connection: StreamConnection, val streamId: Int, val headers: List<Any>, z: Boolean) :
    NamedTask(name, true) {
    override fun runOnce(): Long {
        try {
            this.connection.writer
                .sendReset(this.streamId, StreamErrorCode.CANCEL)
            // If writing the reset throws IOException, this removal is skipped and the stream
            // stays in the map.
            synchronized(this.connection) {
                this.connection.streams.remove(this.streamId)
            }
        } catch (e: IOException) {
        }
        return -1
    }

}
