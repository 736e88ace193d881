// Stand-in for CameraX's androidx.camera.core.ImageCapture (CameraX is not served on Maven
// Central): only the members that the app calls. The stand-in camera has no sensor, so a picture
// is a blank grey frame, saved as a JPEG to the file that the caller names.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor

/**
 * Runs on the given executor, saves a fixed 480x640 grey JPEG and reports the file's URI, or an
 * IOException as a file-I/O error; unlike CameraX, no camera is read and any mirroring in the
 * metadata is ignored.
 */
class ImageCapture private constructor() : UseCase() {

    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, imageSavedCallback: OnImageSavedCallback) {
        executor.execute {
            val file = outputFileOptions.file
            try {
                val frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
                frame.eraseColor(Color.GRAY)
                FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                imageSavedCallback.onImageSaved(OutputFileResults(Uri.fromFile(file)))
            } catch (e: IOException) {
                imageSavedCallback.onError(ImageCaptureException(ERROR_FILE_IO, e.message.orEmpty(), e))
            }
        }
    }

    class Builder {
        /**
         * Both setters ignore their argument in this stub, unlike CameraX, which applies them.
         */
        fun setTargetResolution(resolution: android.util.Size): Builder = this

        fun setCaptureMode(captureMode: Int): Builder = this

        fun build(): ImageCapture = ImageCapture()
    }

    class Metadata {
        var isReversedHorizontal: Boolean = false
    }

    class OutputFileOptions private constructor(internal val file: File, val metadata: Metadata) {
        class Builder(private val file: File) {
            private var metadata = Metadata()

            fun setMetadata(metadata: Metadata): Builder = apply { this.metadata = metadata }

            fun build(): OutputFileOptions = OutputFileOptions(file, metadata)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) {}

        open fun onError(exception: ImageCaptureException) {}
    }

    companion object {
        const val ERROR_FILE_IO = 1
    }
}

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)
