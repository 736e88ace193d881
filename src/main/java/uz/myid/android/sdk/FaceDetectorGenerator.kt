/*
 * Creates the two ML Kit detector clients once, when the object is built; callers read them from
 * the fields and call close when finished, after which neither detector should be used.
 */
package uz.myid.android.sdk

import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.facemesh.FaceMeshDetection
import com.google.mlkit.vision.facemesh.FaceMeshDetector
import com.google.mlkit.vision.facemesh.FaceMeshDetectorOptions

/** The two detectors that run on every frame of the video identification; close releases both. */
class FaceDetectorGenerator {
    val facemeshDetector: FaceMeshDetector = FaceMeshDetection.getClient(
        FaceMeshDetectorOptions.Builder().setUseCase(FaceMeshDetectorOptions.FACE_MESH).build()
    )

    /**
     * Fast mode is the only option set here; every other face option keeps its default.
     */
    val faceDetector: FaceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .build()
    )

    fun close() {
        facemeshDetector.close()
        faceDetector.close()
    }
}
