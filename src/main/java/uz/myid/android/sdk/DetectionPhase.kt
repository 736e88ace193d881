package uz.myid.android.sdk

/** The video identification's steps: finding the face, then moving the device. */
enum class DetectionPhase {
    Detect,
    MovingDevice,
}
