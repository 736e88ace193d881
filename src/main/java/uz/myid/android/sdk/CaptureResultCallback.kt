package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.presentation.identification.FaceDetectorScreen

/**
 * Saves the captured face under fileName in the app's files, hands it to the caller as the
 * portrait and closes the screen with result code 100; a failure closes it with an error.
 */
internal class CaptureResultCallback(
    private val screen: FaceDetectorScreen,
    private val fileName: String
) : ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(image: ImageProxy) {
        try {
            val frame = image.toBitmap()
            val matrix = Matrix().apply { postRotate(image.imageInfo.rotationDegrees.toFloat()) }
            val portrait = Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, matrix, true)
            screen.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                portrait.compress(MyIdSettings.getImageCompressFormat(), 90, it)
            }
            ResultHolder.facePortrait = portrait
            ResultHolder.result = MyIdResult(fileName, 0.0)
            screen.setResult(100, Intent())
            screen.finish()
        } catch (e: Exception) {
            FaceDetectorScreen.finishWithError(screen, fileName, e.message)
        } finally {
            image.close()
        }
    }

    override fun onError(exception: ImageCaptureException) {
        FaceDetectorScreen.finishWithError(screen, fileName, exception.message)
    }
}
