package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FileUploadCallback(
    private val continuation: Continuation<FileUploader.SaveResult>
) : FileUploader.SaveCallback {

    override fun onResult(outputFileResults: FileUploader.SaveResult) {
        // A successful save resumes the suspended caller with the result.
        continuation.resume(outputFileResults)
    }

    override fun onError(error: UploadError) {
        // A failure resumes the caller by throwing the upload error at its suspension point.
        continuation.resumeWithException(error)
    }
}
