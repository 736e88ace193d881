/*
 * Starts the liveness check when camera permission is already granted; otherwise it launches the
 * fragment's permission request for the camera.
 */
package uz.myid.android.sdk

import androidx.core.content.ContextCompat

class RequestCameraPermissionAction(val fragment: CreditMicrodebtFormFragment) : () -> Unit {

    override fun invoke() {
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result means the permission is
        // missing.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") != 0) {
            fragment.contactLauncher.launch("android.permission.CAMERA")
        } else {
            fragment.startLivenessCheck()
        }
    }
}
