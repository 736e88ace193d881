package uz.myid.android.sdk

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

/** Waits until the camera provider is ready, then runs onReady on the main thread. */
class CameraInitializer {
    fun initialize(application: Application, onReady: () -> Unit) {
        ProcessCameraProvider.getInstance(application)
            .addListener({ onReady() }, ContextCompat.getMainExecutor(application))
    }
}
