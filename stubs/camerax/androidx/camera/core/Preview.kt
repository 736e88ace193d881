// Stand-in for CameraX's androidx.camera.core.Preview (CameraX is not served on Maven Central):
// only the members that the app calls. It shows no frames.
package androidx.camera.core

class Preview private constructor() : UseCase() {
    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    interface SurfaceProvider

    class Builder {
        fun setTargetResolution(resolution: android.util.Size): Builder = this

        fun setTargetAspectRatio(aspectRatio: Int): Builder = this

        fun setTargetRotation(rotation: Int): Builder = this

        fun build(): Preview = Preview()
    }
}
