/*
 * Bridges a media scanner callback to a suspended coroutine: a null uri resumes it with an
 * exception naming fileName, and any other uri resumes it with that uri. path is ignored.
 */
package uz.myid.android.sdk

import android.media.MediaScannerConnection
import android.net.Uri
import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Handles the scan completion callback
 */
class MediaScanContinuation(
    continuation: CancellableContinuation<Uri>,
    val fileName: String,
) : MediaScannerConnection.OnScanCompletedListener {

    val continuation: CancellableContinuation<Uri> = continuation

    override fun onScanCompleted(path: String?, uri: Uri?) {
        continuation.run {
            if (uri == null) {
                resumeWithException(Exception("File $fileName could not be scanned"))
            } else {
                resume(uri)
            }
        }
    }
}
