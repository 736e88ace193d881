// Stand-in for CameraX's androidx.camera.view CameraController and LifecycleCameraController
// (CameraX is not served on Maven Central): only the members that the app calls. A camera is a
// device that is not rebuilt here: while bound, a controller hands its analyzer the frames shown
// with CameraFrames.show, and a picture is a blank grey frame of the target size (480x640 unless
// one is set).
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.media.Image
import android.util.Size
import androidx.camera.core.CameraFrames
import androidx.camera.core.CameraSelector
import androidx.camera.core.FrameContent
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

abstract class CameraController internal constructor(val context: Context) {
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    var isTapToFocusEnabled: Boolean = true
    var previewTargetSize: OutputSize? = null
    var imageCaptureTargetSize: OutputSize? = null
    var imageAnalysisTargetSize: OutputSize? = null
    var videoCaptureQualitySelector: QualitySelector = QualitySelector.from(Quality.HIGHEST)
    private var enabledUseCases = IMAGE_CAPTURE or IMAGE_ANALYSIS
    private var analyzer: ImageAnalysis.Analyzer? = null
    private var analyzerExecutor: Executor? = null

    internal fun receive(content: FrameContent) {
        val analyzer = analyzer ?: return
        if (enabledUseCases and IMAGE_ANALYSIS == 0) return
        CameraFrames.deliver(analyzerExecutor ?: return, analyzer, content)
    }

    fun setEnabledUseCases(useCaseFlags: Int) {
        enabledUseCases = useCaseFlags
    }

    fun setImageAnalysisAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
        this.analyzerExecutor = executor
        this.analyzer = analyzer
    }

    fun clearImageAnalysisAnalyzer() {
        analyzer = null
    }

    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        check(enabledUseCases and IMAGE_CAPTURE != 0) { "ImageCapture disabled." }
        val size = imageCaptureTargetSize?.resolution ?: Size(480, 640)
        executor.execute { callback.onCaptureSuccess(BlankFrame(size.width, size.height)) }
    }

    class OutputSize(val resolution: Size)

    private class BlankFrame(override val width: Int, override val height: Int) : ImageProxy {
        override val image: Image? = null
        override val imageInfo: ImageInfo = object : ImageInfo {
            override val rotationDegrees = 0
        }

        override fun toBitmap(): Bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }

        override fun close() {}
    }

    companion object {
        const val IMAGE_CAPTURE = 1
        const val IMAGE_ANALYSIS = 2
        const val VIDEO_CAPTURE = 4
    }
}

class LifecycleCameraController(context: Context) : CameraController(context) {
    private var lifecycleOwner: LifecycleOwner? = null

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        CameraFrames.attach(this, ::receive)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = unbind()
        })
    }

    fun unbind() {
        CameraFrames.detach(this)
        lifecycleOwner = null
    }
}
