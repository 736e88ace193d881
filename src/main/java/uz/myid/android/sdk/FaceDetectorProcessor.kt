/*
 * Runs ML Kit face detection on frames and drives FaceGraphicView from the results. recognize
 * hands each InputImage to the detector. When a list of faces arrives in onSuccess, the face with
 * the largest bounding box is passed with the scale factors to CropBounds, and the view receives
 * that face and its crop bounds. An empty list or an error puts the view back to its initial hint.
 * stop closes the detector once the base class has stopped.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import uz.myid.android.sdk.ui.component.FaceGraphicView

class FaceDetectorProcessor(private val faceGraphicView: FaceGraphicView) : FrameAnalyzer() {

    /**
     * Landmarks, contours and classification are all enabled in fast mode. Faces whose head is
     * narrower than 10% of the image width are ignored.
     */
    private val faceDetector: FaceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setMinFaceSize(0.10f)
            .build()
    )

    /**
     * Lazy, so the view's width and height are read at the first non-empty result rather than at
     * construction. Later size changes are not picked up.
     */
    private val coordinateTransformer by lazy { CropBounds(faceGraphicView.width, faceGraphicView.height) }

    override fun recognize(image: InputImage): Task<MutableList<Face?>?> {
        return faceDetector.process(image)
    }

    override fun stop() {
        // The base class is stopped first, and only then is the detector closed.
        super.stop()
        faceDetector.close()
    }

    override fun onSuccess(scaleX: Float, scaleY: Float, results: Any?) {
        // Unchecked cast that expects the face list produced by recognize. A null result throws
        // here.
        val list = results as List<Face>
        if (list.isEmpty()) {
            faceGraphicView.showInitialHint()
        } else {
            // Find the largest face by area
            val face = list.maxByOrNull { it.boundingBox.height() * it.boundingBox.width() }
            if (face != null) {
                // Only the largest face is used. For example, a 100x120 box (area 12000) wins over
                // a 150x60 box (area 9000).
                val cropBounds = coordinateTransformer.computeCropBounds(
                    face.boundingBox, scaleX, scaleY
                )
                faceGraphicView.processDetectedFace(face, cropBounds)
            } else {
                faceGraphicView.showInitialHint()
            }
        }
    }

    /**
     * Any detection failure resets the view to the initial hint, the same as finding no face.
     */
    override fun onError(cause: Throwable) {
        faceGraphicView.showInitialHint()
    }
}
