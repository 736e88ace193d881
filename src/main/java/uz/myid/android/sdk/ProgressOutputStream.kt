/*
 * Wraps an output stream and counts every byte written, adding it both to the tracker of the
 * request being sent and to a stream total. execute selects the tracker for the current request
 * from progressMap, so it must be called before that request's bytes are written. The total
 * notifies listeners each time it grows by the configured threshold or reaches batchSize, and
 * close flushes all trackers and sends a final notification.
 */
package uz.myid.android.sdk

import com.facebook.GraphRequest
import java.io.FilterOutputStream
import java.io.IOException

internal class ProgressOutputStream(
    out: FilterOutputStream,
    private val requests: JD1,
    private val progressMap: HashMap<GraphRequest, ProgressTracker>,
    private val batchSize: Long
) : FilterOutputStream(out), RequestCallback {
    private val threshold: Long
    private var bytesWritten: Long = 0
    private var lastReportedBytes: Long = 0
    private var currentProgress: ProgressTracker? = null

    init {
        threshold = Config.getOnProgressThreshold()
    }

    override fun execute(request: GraphRequest?) {
        currentProgress = if (request != null) progressMap[request] else null
    }

    fun addProgress(size: Long) {
        if (currentProgress != null) {
            currentProgress!!.progress += size
            // A tracker reports once its progress passes its last report by its threshold or
            // reaches its max: with threshold 100 and last report 200, it reports at 300.
            if (currentProgress!!.progress >= currentProgress!!.threshold + currentProgress!!.lastReportedProgress
                || currentProgress!!.progress >= currentProgress!!.maxProgress
            ) {
                currentProgress!!.reportProgress()
            }
        }
        bytesWritten += size.toLong()
        // Once bytesWritten reaches batchSize, every later write notifies, because the second test
        // stays true.
        if (bytesWritten >= lastReportedBytes + threshold || bytesWritten >= batchSize) {
            this.notifyListeners()
        }
    }

    override fun close() {
        // The stream is closed before the final reports, so they come after the last byte.
        super.close()
        for (p in progressMap.values) {
            p.reportProgress()
        }
        this.notifyListeners()
    }

    private fun notifyListeners() {
        // Nothing is sent if no bytes were written since the last notification.
        if (bytesWritten > lastReportedBytes) {
            for (callback in requests.d) {
                if (callback is JD1.b) {
                    // Callbacks are posted to the handler's thread when a handler exists;
                    // otherwise they run at once on the writing thread.
                    val handler = requests.a
                    (handler?.post(Runnable { callback.b() }) ?: callback.b())
                }
            }
            lastReportedBytes = bytesWritten
        }
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray) {
        out.write(buffer)
        this.addProgress(buffer.size.toLong())
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        out.write(buffer, offset, length)
        this.addProgress(length.toLong())
    }

    @Throws(IOException::class)
    override fun write(oneByte: Int) {
        out.write(oneByte)
        this.addProgress(1)
    }

    companion object {
        const val ZERO = 0
    }
}
