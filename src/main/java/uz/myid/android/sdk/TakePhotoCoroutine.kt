/*
 * Captures a face-camera photo into a timestamped JPEG in the app files directory and passes its
 * absolute path to the navigator once the file is saved. suspendCoroutine turns the callback-based
 * upload into a suspending call, so the caller resumes on save or gets the FileUploadException
 * thrown. The finish log line runs in either case.
 */
package uz.myid.android.sdk

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

private suspend fun FaceCameraFragment.takePhoto() {
    val context = requireContext()
    // Milliseconds in the name keep two captures in the same second from writing to the same file.
    val fileName = "IMG_${SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US).format(Date())}.jpg"
    val photoFile: File = File(context.filesDir, fileName)
    val options = PhotoCapture.FileUploadOptions()
    options.mirrorMode = false
    val outputFileOptions = PhotoCapture.OutputFileOptions(photoFile, options)
    try {
        suspendCoroutine { cont: Continuation<Unit> ->
            imageCapture
                .upload(
                    outputFileOptions,
                    TaskExecutor(3),
                    object : FileUploadCallback {
                        override fun onError(exception: FileUploadException) {
                            cont.resumeWithException(exception)
                        }

                        override fun onFileSaved(outputFileResults: OutputFileResults) {
                            cont.resume(Unit)
                        }
                    }
                )
        }
        navigator.onPhotoTaken(photoFile.absolutePath)
    } finally {
        Logger.logInfo("Finish take photo")
    }
}
