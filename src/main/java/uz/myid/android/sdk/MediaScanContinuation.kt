package uz.myid.android.sdk

import android.media.MediaScannerConnection
import android.net.Uri

import kotlin.coroutines.resume

/**
 * Handles the scan completion callback
 */
class MediaScanContinuation(
    continuation: q60<Uri>,
    val fileName: String,
) : MediaScannerConnection.OnScanCompletedListener {

    val continuation: o60<Uri> = continuation

    /**
     * A null uri means the scan failed; the continuation is resumed with an exception instead of a
     * value.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        continuation.run {
            if (uri == null) {
                e(Exception("File $fileName could not be scanned"))
            } else {
                resume(uri)
            }
        }
    }
}
