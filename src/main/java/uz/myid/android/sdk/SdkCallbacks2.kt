package uz.myid.android.sdk

/**
 * Declares one result callback with a success flag and three argument-less notifications.
 */
interface SdkCallbacks2 {
    fun onResult(result: String, success: Boolean)
    fun onDismiss()
    fun onClose()
    fun onCancel()

}
