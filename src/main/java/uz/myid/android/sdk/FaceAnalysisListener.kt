package uz.myid.android.sdk

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import uz.myid.android.sdk.presentation.identification.FaceDetectorScreen

/**
 * Passes each camera frame to the screen's face analyzer; without one the frame is closed at once.
 */
internal class FaceAnalysisListener(private val screen: FaceDetectorScreen) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        val analyzer = screen.faceAnalyzer
        if (analyzer == null) {
            image.close()
            return
        }
        analyzer.analyzeImage(FrameImage(image))
    }
}
