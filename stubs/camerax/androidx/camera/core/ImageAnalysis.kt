// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (CameraX is not served on Maven
// Central): only the members that the app calls.
package androidx.camera.core

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }
}
