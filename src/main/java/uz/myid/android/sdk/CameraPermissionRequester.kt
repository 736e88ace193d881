/*
 * Checks the camera permission on each call: any result other than granted (0) launches the
 * fragment's request, otherwise the fragment's granted handler runs at once.
 */
package uz.myid.android.sdk

class CameraPermissionRequester(
    val fragment: CreditStatusFragment2
) : () -> Unit {

    override fun invoke() {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") != 0) {
            fragment.permissionLauncher.launch("android.permission.CAMERA")
        } else {
            fragment.onCameraPermissionGranted()
        }
    }
}
