// Stand-in for CameraX's androidx.camera.video.Quality (CameraX is not served on Maven Central):
// only the members that the app calls. It names a recording quality; nothing is recorded.
package androidx.camera.video

class Quality private constructor(val name: String) {
    companion object {
        @JvmField
        val LOWEST = Quality("LOWEST")

        @JvmField
        val HIGHEST = Quality("HIGHEST")
    }
}
