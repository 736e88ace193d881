/*
 * An OutputStream that stores no data and only counts bytes for each GraphRequest. execute picks
 * the current request and looks up its RequestProgress in progressMap. Every later write adds its
 * length to that progress's totalBytes and also to writtenBytes. Writes made before any request is
 * set, or after execute(null), are dropped.
 */
package uz.myid.android.sdk

import android.os.Handler

import com.facebook.GraphRequest

import java.io.OutputStream

internal class RequestProgressOutputStream internal constructor(
        private val callbackHandler: Handler?
) : OutputStream(), uz.myid.android.sdk.RequestCallback {

    private val progressMap = HashMap<GraphRequest, RequestProgress>()

    private var currentRequest: GraphRequest? = null
    private var progress: uz.myid.android.sdk.RequestProgress? = null
    private var writtenBytes = 0

    override fun write(oneByte: Int) {
        addBytes(1)
    }

    override fun write(buffer: ByteArray) {
        addBytes(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        // Only length matters; offset is ignored because no bytes are copied.
        addBytes(length.toLong())
    }

    override fun execute(r: GraphRequest?) {
        currentRequest = r
        progress = if (r != null) progressMap[r] else null
    }

    // Only counts bytes; nothing is actually written
    fun addBytes(bytes: Long) {
        val request = currentRequest ?: return

        // On the first write for a request, its progress is created and stored, so a later execute
        // with the same request finds it again.
        if (progress == null) {
            progress = RequestProgress(callbackHandler, request)
            progressMap[request] = progress!!
        }

        progress?.let { it.totalBytes += bytes }
        writtenBytes += bytes.toInt()
    }
}
