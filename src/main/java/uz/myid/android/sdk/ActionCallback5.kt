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

/** The name the listeners of another version give the same callback. */
typealias ActionCallback5 = ActionCallback
