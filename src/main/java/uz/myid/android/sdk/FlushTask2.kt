/*
 * Named task that writes one frame through the connection's frame writer and fails the connection
 * when the write throws.
 */
package uz.myid.android.sdk

import java.io.IOException

class FlushTask2(name: String, private val writer: FrameConnection) : NamedTask(name, true) {
    override fun runOnce(): Long {
        try {
            writer.frameWriter.writeFrame(2, 0, false)
        } catch (e1: IOException) {
            // The IOException is not rethrown; the connection is failed instead.
            writer.failConnection(e1)
        }

        return -1L
    }
}
