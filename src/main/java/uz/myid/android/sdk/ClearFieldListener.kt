/*
 * Clears the handler's launcher reference to null when the action fires.
 */
package uz.myid.android.sdk

class ClearFieldListener(val mModule: CameraPermissionHandler) : ActionCallback5{
    override fun onAction() {
        mModule.launcher = null
    }
}
