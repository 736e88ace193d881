/*
 * Holds the camera permission as Compose state and asks for it again when a dialog is dismissed.
 * The state is first read when the object is built. The launcher must be set before dismiss is
 * called, or dismiss throws. To refresh the state, call checkCameraPermission again and write the
 * result into permissionState.
 */
package uz.myid.android.sdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class CameraPermissionHandler(
    private val context: Context,
    private val activity: Activity
) : DialogDismissListener {

    private val permission = Manifest.permission.CAMERA

    /**
     * neverEqualPolicy makes each write notify observers, even when an equal state is set again.
     */
    val permissionState = mutableStateOf(checkCameraPermission(), neverEqualPolicy())
    var launcher: ActivityResultLauncher<String>? = null

    override fun dismiss() {
        launcher?.launch(permission) ?: error("ActivityResultLauncher cannot be null")
    }

    fun checkCameraPermission(): RationaleState = when {
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> RationaleState.Granted
        else -> RationaleState.Denied(
            shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permission
            )
        )
    }
}
