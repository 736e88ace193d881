// Stand-in for CameraX's androidx.camera.video.QualitySelector (CameraX is not served on Maven
// Central): only the members that the app calls.
package androidx.camera.video

class QualitySelector private constructor(val quality: Quality) {
    companion object {
        @JvmStatic
        fun from(quality: Quality): QualitySelector = QualitySelector(quality)
    }
}
