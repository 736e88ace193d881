/*
 * Checks a bitmap for faces with one ML Kit detector, which is built lazily on first use and
 * shared after that. detect suspends until the detection task finishes. It resumes with true when
 * the list of faces is empty and also when detection fails, so true never confirms that a face was
 * seen.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object FaceDetectionUtils {

    val detector: Lazy<FaceDetector> = lazy {
        FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .build()
        )
    }

    /**
     * The bitmap is passed with rotation 0, so a face in a rotated image may not be found.
     */
    suspend fun detect(originalBitmap: Bitmap) = suspendCancellableCoroutine<Boolean> { continuation ->
        val image = InputImage.fromBitmap(originalBitmap, 0)
        detector.value.process(image)
            .addOnSuccessListener { continuation.resume(it.isEmpty()) }
            .addOnFailureListener { continuation.resume(true) }
    }
}
