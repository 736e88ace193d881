package uz.myid.android.sdk

import java.io.File

import uz.gallenex.retail.ui.auth.liveness.LivenessActivity

internal class LivenessFileCallback(
    private val fragment: CameraFragment,
    private val file: File,
) : FileUploader.Callback {
    override fun onSuccess(outputFileResults: FileUploader.OutputFileResults) {
        // The photo screen opens only when the host is LivenessActivity; in any other host a
        // successful upload does nothing.
        if (fragment.requireActivity() is LivenessActivity) {
            val ac = fragment.requireActivity() as LivenessActivity
            ac.openCheckPhoto(file.absolutePath)
        }
    }

    override fun onError(error: UploadError) {
        // Errors are ignored.
    }

}
