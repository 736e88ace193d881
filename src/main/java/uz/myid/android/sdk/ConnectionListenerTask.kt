/*
 * Background task that passes its stream to connection.b_4.b and, on an IOException, logs the
 * failure and then tries to fail the stream with PROTOCOL_ERROR.
 */
package uz.myid.android.sdk

import java.io.IOException

class ConnectionListenerTask(
    name: String,
    val connection: oP1,
    val stream: AP1
) : iG4(name, true) {
    override fun a(): Long {
        try {
            connection.b_4.b(stream)
        } catch (e: IOException) {
            IJ3.i(4, "Http2Connection.Listener failure for " + connection.d, e)
            try {
                // A second IOException raised while failing the stream is swallowed.
                stream.c(ni1.PROTOCOL_ERROR, e)
            } catch (ignored: IOException) {
            }
        }
        // Returns -1 whether or not the call failed.
        return -1
    }
}
