// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (CameraX is not served on Maven
// Central): only the members that the app calls.
package androidx.camera.core

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)

        /** The resolution the analyzer asks for; null leaves the use case's own. */
        fun getDefaultTargetResolution(): android.util.Size? = null

        fun getTargetCoordinateSystem(): Int = COORDINATE_SYSTEM_ORIGINAL

        /** The transform from the frame to the target coordinate system, when it changes. */
        fun updateTransform(matrix: android.graphics.Matrix?) = Unit
    }

    /** No frames come from the stand-in camera, so the analyzer is kept and never called. */
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: java.util.concurrent.Executor, analyzer: Analyzer) {
        this.analyzer = analyzer
    }

    companion object {
        const val COORDINATE_SYSTEM_ORIGINAL = 0
    }

    class Builder {
        fun setTargetResolution(resolution: android.util.Size): Builder = this

        fun build(): ImageAnalysis = ImageAnalysis()
    }
}
