/*
 * Callback that receives the face-mesh string and bundles it with the screen's last frame, its
 * sensor sample count, and the stored bitmap, name and text into one VideoCaptureEvent.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen

/**
 * Runs after the face mesh is ready: deletes the temporary file and passes the capture results on.
 */
internal class VideoCaptureResultHandler(
    private val screen: VideoIdentificationScreen,
    private val path: String,
    private val bitmap: Bitmap,
    private val name: String,
    private val text: String,
) : (String) -> Unit {
    override fun invoke(facemesh: String) {
        val path = path
        val screen = screen
        // Errors while deleting are swallowed, so the event is still sent.
        try {
            screen.deleteFile(path)
        } catch (ignored: Throwable) {
        }
        ResultHolder4.lastFrame = screen.lastFrame
        // The cast throws ClassCastException if the view model is not an IdentificationViewModel.
        val viewModel = screen.viewModel.value as IdentificationViewModel
        val frame = screen.lastFrame
        val i = screen.sensorSampleCount
        val photo = bitmap
        val nameValue = name
        val textValue = text
        viewModel.handleEvent(VideoCaptureEvent(screen, frame, photo, facemesh, nameValue, textValue, i))
    }
}
