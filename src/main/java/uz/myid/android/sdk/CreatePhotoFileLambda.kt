/*
 * Takes a photo into a new JPEG in the app's external files directory, then hands the result and
 * the file to LivenessFileCallback.
 */
package uz.myid.android.sdk

import androidx.camera.core.ImageCapture
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreatePhotoFileLambda(private val fragment: CameraFragment) : () -> Unit {
    override fun invoke() {
        val openRawResource = fragment
                                .requireContext()
                                .getExternalFilesDir(null)
        // The timestamp goes down to milliseconds, so shots taken close together get distinct
        // names. Locale.US keeps the digits ASCII whatever the device language is.
        val simpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US)
        val date = Date()
        val format = simpleDateFormat.format(date)
        val photoFile = File(
            openRawResource,
            "IMG_$format.jpg"
        )
        val fileUri = ImageCapture.OutputFileOptions.Builder(
            photoFile
        ).setMetadata(
            ImageCapture.Metadata().apply {
                isReversedHorizontal = false
            }
        ).build()
        // If fileUploader is null, no picture is taken and nothing is written to the file.
        fragment.fileUploader?.takePicture(
            fileUri,
            fragment.cameraExecutor,
            LivenessFileCallback(
                fragment,
                photoFile
            )
        )
    }
}
