package uz.gallenex.retail.utils.camera.facedetector

import android.content.Context
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

/**
 * Runs the face camera's frames through the face detector and draws each face found on the
 * overlay ([FaceContourGraphic]). Each frame with exactly one face counts towards the capture; [onChange] gets how many
 * such frames are still needed (a frame without exactly one face starts the count again), and
 * [onSuccess] is called once when the count is reached.
 */
class FaceDetectorProcessor(
    context: Context,
    options: FaceDetectorOptions,
    private val onChange: (Int) -> Unit,
    private val onSuccess: () -> Unit,
) {
    private val detector = FaceDetection.getClient(options)
    private var steadyFrames = 0
    private var succeeded = false

    /** Detects faces in one frame; the frame is closed once the detector is done with it. */
    fun processImage(image: ImageProxy, graphicOverlay: GraphicOverlay) {
        val mediaImage = image.image
        if (mediaImage == null) {
            image.close()
            return
        }
        detector.process(InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { faces ->
                graphicOverlay.clear()
                faces.forEach { graphicOverlay.add(FaceContourGraphic(graphicOverlay, it)) }
                graphicOverlay.postInvalidate()
                steadyFrames = if (faces.size == 1) steadyFrames + 1 else 0
                if (!succeeded) {
                    onChange(REQUIRED_FRAMES - steadyFrames)
                    if (steadyFrames >= REQUIRED_FRAMES) {
                        succeeded = true
                        onSuccess()
                    }
                }
            }
            .addOnCompleteListener { image.close() }
    }

    fun release() {
        detector.close()
    }

    private companion object {
        const val REQUIRED_FRAMES = 10
    }
}
