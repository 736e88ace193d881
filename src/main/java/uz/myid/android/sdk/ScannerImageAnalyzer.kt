/*
 * CameraX analyzer that routes each frame to one of three handlers chosen by variant, casting the
 * untyped target to match. Variant 0 hands the frame to another analyzer, 1 runs an ML Kit
 * detector from a VisionImageProcessor, and any other value passes it to a DocumentScannerScreen's
 * document analyzer. The remaining overrides report no default resolution and ignore transform
 * updates.
 */
package uz.myid.android.sdk

import android.graphics.Matrix
import android.util.Size
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import uz.myid.android.sdk.presentation.documentScanner.DocumentScannerScreen

class ScannerImageAnalyzer(
    private val target: Any,
    private val variant: Int,
) : ImageAnalysis.Analyzer {

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy) {
        when (variant) {
            0 -> (target as ImageAnalysis.Analyzer).analyze(image)

            1 -> {
                val processor = target as VisionImageProcessor
                // A closed processor, or a proxy without a media image, gets its frame closed at
                // once so CameraX can deliver the next one.
                if (!processor.isClosed) {
                    val mediaImage = image.image
                    if (mediaImage != null) {
                        val inputImage = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
                        // The frame is closed only when the detection task completes, on success
                        // or failure, because InputImage reads from the proxy's media image;
                        // results go to onSuccess on the processor's executor.
                        processor.detector.process(inputImage)
                            .addOnSuccessListener(processor.executor) { result -> processor.onSuccess(result) }
                            .addOnCompleteListener { image.close() }
                    } else {
                        image.close()
                    }
                } else {
                    image.close()
                }
            }

            else -> {
                val screen = target as DocumentScannerScreen
                try {
                    screen.documentAnalyzer?.analyze(image)
                } catch (e: MlKitException) {
                    // the frame is skipped on ML Kit errors
                }
            }
        }
    }

    override fun getDefaultTargetResolution(): Size? = null

    override fun getTargetCoordinateSystem(): Int = 0

    override fun updateTransform(matrix: Matrix?) = Unit

}
