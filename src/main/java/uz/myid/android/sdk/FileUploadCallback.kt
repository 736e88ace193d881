/*
 * Adapts CameraX's image-save callback to a coroutine: a saved file resumes the waiting
 * continuation with the output results, and a capture error resumes it by throwing that exception.
 */
package uz.myid.android.sdk

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FileUploadCallback(
    private val continuation: Continuation<ImageCapture.OutputFileResults>
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        continuation.resume(outputFileResults)
    }

    override fun onError(error: ImageCaptureException) {
        continuation.resumeWithException(error)
    }
}
