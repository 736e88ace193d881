package uz.myid.android.sdk

/**
 * What the face overlay asks of its screen: show a hint, hide the check mark and take the picture.
 */
interface FaceCaptureCallbacks {
    fun showMessage(message: String)

    fun hideCheckImage()

    fun captureImage()
}
