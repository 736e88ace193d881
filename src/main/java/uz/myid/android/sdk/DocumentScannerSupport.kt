/*
 * Small function objects used by the document scanner screen: lookups that fetch each view by id,
 * a camera controller factory, the back-camera selector, the camera permission callback, the back
 * button action and the analyzer that feeds frames to the scanner. Each one holds the screen and
 * acts on it only when invoked.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import uz.anormobile.retail.R
import uz.myid.android.sdk.presentation.documentScanner.DocumentScannerScreen

/** The scanner screen's views, looked up in its layout on first use. */
internal class PreviewLookup(private val screen: DocumentScannerScreen) : () -> PreviewView {
    /**
     * requireViewById throws IllegalArgumentException when the id is absent, rather than returning
     * null.
     */
    override fun invoke(): PreviewView = ActivityCompat.requireViewById(screen, R.id.preview_view)
}

internal class ShapeImageLookup(private val screen: DocumentScannerScreen) : () -> ImageView {
    override fun invoke(): ImageView = ActivityCompat.requireViewById(screen, R.id.img_shape)
}

internal class MessageLookup(private val screen: DocumentScannerScreen) : () -> TextView {
    override fun invoke(): TextView = ActivityCompat.requireViewById(screen, R.id.tv_message)
}

internal class InstructionLookup(private val screen: DocumentScannerScreen) : () -> TextView {
    override fun invoke(): TextView = ActivityCompat.requireViewById(screen, R.id.tv_instruction)
}

internal class BackButtonLookup(private val screen: DocumentScannerScreen) : () -> ImageButton {
    override fun invoke(): ImageButton = ActivityCompat.requireViewById(screen, R.id.btn_back)
}

internal class CameraControllerFactory(private val screen: DocumentScannerScreen) : () -> LifecycleCameraController {
    override fun invoke(): LifecycleCameraController = LifecycleCameraController(screen)
}

/** Documents are held up to the back camera. */
internal object AnalysisConfigFactory : () -> CameraSelector {
    override fun invoke(): CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
}

/** Starts the camera once the permission is granted; a refusal closes with 102 (camera access denied). */
internal class PermissionResultCallback(private val screen: DocumentScannerScreen) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            screen.startCamera()
        } else {
            // The result is set before finish, so the caller receives code 102 with an empty
            // intent.
            screen.setResult(102, Intent())
            screen.finish()
        }
    }
}

internal class BackClickListener2(private val screen: DocumentScannerScreen) : () -> Unit {
    override fun invoke() {
        // Going through the dispatcher runs any registered back callbacks, the same as a system
        // back press.
        screen.onBackPressedDispatcher.onBackPressed()
    }
}

/** Hands each analysis frame to the screen's current scanner; with none, the frame is closed at once. */
internal class DocumentFrameAnalyzer(private val screen: DocumentScannerScreen) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        val scanner = screen.scanner
        // With no scanner, closing the proxy frees the frame so CameraX can deliver the next one.
        // Otherwise the frame is handed over wrapped in FrameImage, and this method does not close
        // it.
        if (scanner == null) image.close() else scanner.analyzeImage(FrameImage(image))
    }
}
