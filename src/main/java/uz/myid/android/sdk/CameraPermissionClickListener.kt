/*
 * When clicked, asks the requester to handle the camera permission and then dismisses the dialog
 * this listener belongs to.
 */
package uz.myid.android.sdk

import android.view.View

class CameraPermissionClickListener(
    private val permissionRequester: Listener2,
    private val dialog: androidx.appcompat.app.e
) : View.OnClickListener {
    override fun onClick(v: View) {
        permissionRequester.onChanged(PermissionType.CAMERA)
        dialog.dismiss()
    }
}
