package uz.myid.android.sdk

/** The face camera's result: the photo taken, to be checked. */
interface PhotoCaptureCallbacks {
    fun onPhotoSelected(photoPath: String)
}
