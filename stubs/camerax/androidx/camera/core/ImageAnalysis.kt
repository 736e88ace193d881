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

    /** While bound to a camera, the frames shown to it (CameraFrames.show) go to the analyzer on its executor. */
    private var analyzer: Analyzer? = null
    private var executor: java.util.concurrent.Executor? = null

    fun setAnalyzer(executor: java.util.concurrent.Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    fun clearAnalyzer() {
        analyzer = null
    }

    internal fun receive(content: FrameContent) {
        val analyzer = analyzer ?: return
        CameraFrames.deliver(executor ?: return, analyzer, content)
    }

    companion object {
        const val COORDINATE_SYSTEM_ORIGINAL = 0
    }

    class Builder {
        fun setTargetResolution(resolution: android.util.Size): Builder = this

        fun setTargetAspectRatio(aspectRatio: Int): Builder = this

        fun setTargetRotation(rotation: Int): Builder = this

        fun build(): ImageAnalysis = ImageAnalysis()
    }
}
