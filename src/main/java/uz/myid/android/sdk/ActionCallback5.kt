package uz.myid.android.sdk

/**
 * Generic callback interface without parameters
 */
fun interface ActionCallback {
    /**
     * The callback action.
     */
    fun onAction()
}
