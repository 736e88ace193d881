/*
 * Receives frames and errors from an ImageCapturer on behalf of the identification screen. For
 * each analyzed frame it shows loading, notifies MyIdHelper, and launches a FaceCaptureCoroutine
 * in the screen's lifecycle scope, so the work is cancelled when that lifecycle is destroyed. A
 * capture error ends the screen with the error message, tagged with sourceTag.
 */
package uz.myid.android.sdk

import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class ImageAnalysisCallback(
    private val screen: IdentificationScreen,
    private val sourceTag: String
) : ImageCapturer.Listener() {

    override fun analyze(imageProxy: ImageProxy) {
        screen.showLoading()
        MyIdHelper.onImageCaptured(screen)
        screen.lifecycleScope.launch(
            block = FaceCaptureCoroutine(screen, sourceTag, imageProxy)
        )
    }

    override fun onError(e: UploadError) {
        val message = e.message
        IdentificationScreen.finishWithError(screen, sourceTag, message)
    }

}
