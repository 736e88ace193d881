package uz.myid.android.sdk

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import uz.myid.android.sdk.presentation.identification.FaceDetectorScreen

/**
 * Starts the camera once the permission is granted; a refusal closes the screen with result code
 * 102, which the caller reports as denied camera access.
 */
internal class PermissionLauncherFactory(private val screen: FaceDetectorScreen) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            screen.startCamera()
        } else {
            screen.setResult(102, Intent())
            screen.finish()
        }
    }
}
