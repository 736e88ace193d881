/*
 * Checks whether a bitmap contains a face, using an ML Kit detector that is built once on first
 * use. detectFace turns the detector's Task callbacks into a suspend call that resumes through
 * either the success listener or the failure listener.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlinx.coroutines.suspendCancellableCoroutine

internal object FaceDetectionHelper {
    /**
     * lazy creates the client on the first detection and reuses it for every later call.
     */
    private val faceDetector by lazy {
        val options = FaceDetectorOptions.Builder().apply {
            setMinFaceSize(getMaxLengthSide().toFloat())
            setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            setClassificationMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
            setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
        }.build()
        FaceDetection.getClient(options)
    }

    /**
     * A null bitmap returns false without touching the detector.
     */
    suspend fun detectFace(originalBitmap: Bitmap?): Boolean = originalBitmap?.let {
        // Rotation 0 treats the bitmap as already upright.
        val image = InputImage.fromBitmap(originalBitmap, 0)
        suspendCancellableCoroutine { continuation ->
            faceDetector.process(image)
                .addOnSuccessListener(SuccessCallbackWrapper(getFaceResultCallback(continuation)))
                .addOnFailureListener(TaskFailureListener(continuation))
        }
    } ?: false
}
