/*
 * Writes a range of bytes, set by offset and byteCount, through a connection's writer in one run,
 * and hands an IOException to failConnection instead of throwing it.
 */
package uz.myid.android.sdk

import java.io.IOException

class FlushTask(
    name: String, private val connection: FrameConnection,
    private val offset: Int,
    private val byteCount: Int,
) : NamedTask(name, true) {

    override fun runOnce(): Long {
        val offset = this.offset
        val byteCount = this.byteCount
        val connection = this.connection
        try {
            connection.writer.write(offset, byteCount, true)
        } catch (e: IOException) {
            connection.failConnection(e)
        }
        return -1L
    }


}
