/*
 * Bridges a media-scanner completion callback to a coroutine continuation that waits for the
 * scanned file's Uri.
 */
package uz.myid.android.sdk

import android.media.MediaScannerConnection
import android.net.Uri
import kotlinx.coroutines.CancellableContinuation

class MediaScanCallback(
    continuation: CancellableContinuation<Uri>,
    private val path: String
) : MediaScannerConnection.OnScanCompletedListener {
    private val continuation: CancellableContinuation<Uri> = continuation

    /**
     * A null uri cancels the continuation with an exception naming the stored path, not the one
     * passed in; otherwise it resumes with the uri.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (uri == null) {
            continuation.cancel(Exception("File ${this.path} could not be scanned"))
        } else {
            continuation.resumeWith(Result.success(uri))
        }
    }
}
