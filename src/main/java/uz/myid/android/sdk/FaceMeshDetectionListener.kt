package uz.myid.android.sdk

import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.core.util.Consumer

/** Turns one analysed frame's detector results into a FaceFrameEvent for the view model. */
class FaceMeshDetectionListener(
    private val generator: FaceDetectorGenerator,
    private val onResult: (FaceFrameEvent) -> Unit,
) : Consumer<MlKitAnalyzer.Result> {
    override fun accept(value: MlKitAnalyzer.Result) {
        onResult(
            FaceFrameEvent(
                value.getValue(generator.facemeshDetector).orEmpty(),
                value.getValue(generator.faceDetector).orEmpty(),
            )
        )
    }
}
