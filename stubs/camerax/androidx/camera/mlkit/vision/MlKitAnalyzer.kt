// Stand-in for CameraX's androidx.camera.mlkit.vision.MlKitAnalyzer (CameraX is not served on Maven
// Central): only the members that the app calls. It runs every detector on a frame and hands their
// results on together; the stand-in camera delivers no frames.
package androidx.camera.mlkit.vision

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import java.util.concurrent.Executor

class MlKitAnalyzer(
    private val detectors: List<Detector<*>>,
    private val targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>,
) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        if (mediaImage == null) {
            image.close()
            return
        }
        val input = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
        val values = HashMap<Detector<*>, Any?>()
        val errors = HashMap<Detector<*>, Throwable>()
        val tasks = detectors.map { detector ->
            detector.process(input)
                .addOnSuccessListener { values[detector] = it }
                .addOnFailureListener { errors[detector] = it }
        }
        Tasks.whenAllComplete(tasks).addOnCompleteListener(executor) {
            image.close()
            consumer.accept(Result(values, errors))
        }
    }

    class Result(private val values: Map<Detector<*>, Any?>, private val errors: Map<Detector<*>, Throwable>) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? = values[detector] as T?

        fun getThrowable(detector: Detector<*>): Throwable? = errors[detector]
    }
}
