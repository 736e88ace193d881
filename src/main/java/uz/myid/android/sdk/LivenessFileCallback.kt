/*
 * Receives CameraX save results for one photo file and, when the host activity is the liveness
 * screen, opens a check step with that file's absolute path.
 */
package uz.myid.android.sdk

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File

import uz.gallenex.retail.ui.auth.liveness.LivenessActivity

internal class LivenessFileCallback(
    private val fragment: CameraFragment,
    private val file: File,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // If any other activity hosts the fragment, a successful save does nothing.
        if (fragment.requireActivity() is LivenessActivity) {
            val ac = fragment.requireActivity() as LivenessActivity
            ac.openCheckPhoto(file.absolutePath)
        }
    }

    override fun onError(error: ImageCaptureException) {
        // Errors are ignored.
    }

}
