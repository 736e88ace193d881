package uz.myid.android.sdk

/** The voice hints of the video identification. */
enum class FaceAction {
    FrameYourFaceInOval,
    GetCloser,
    MoveAway,
}
