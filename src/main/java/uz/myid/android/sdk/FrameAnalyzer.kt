/*
 * Base class for ML Kit frame analysis. analyzeImage wraps a camera frame as an InputImage and
 * hands it to the subclass's recognize, then routes the resulting task to onSuccess or onError
 * through taskExecutor. After stop, later frames are ignored.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage

abstract class FrameAnalyzer {
    val taskExecutor = MainThreadExecutor(TaskExecutors.MAIN_THREAD)

    var stopped = false

    var frameWidth = 0f
    var frameHeight = 0f

    abstract fun recognize(image: InputImage): Task<*>
    abstract fun onSuccess(frameWidth: Float, frameHeight: Float, results: Any?)
    abstract fun onError(ex: Throwable)

    open fun stop() {
        taskExecutor.isShutdown.set(true)
        stopped = true
    }

    fun analyzeImage(image: FrameImage) {
        if (stopped) {
            return
        }
        frameWidth = image.width
        frameHeight = image.height
        // The !! throws if the proxy carries no media image, and the rotation comes from the
        // frame's image info.
        val inputImage =
            InputImage.fromMediaImage(image.imageProxy.image!!, image.imageInfo.rotationDegrees)
        recognize(inputImage)
            .addOnSuccessListener(taskExecutor) { results ->
                onSuccess(frameWidth, frameHeight, results)
            }
            .addOnFailureListener(taskExecutor) { ex ->
                onError(ex)
            }
            .addOnCompleteListener {
                // This listener runs on success and failure alike, so every recognized frame gets
                // closed.
                image.imageProxy.close()
            }
    }
}
