/*
 * Composable camera QR scanner. The Android view factory inflates the scanner layout, requests a
 * camera controller and registers a listener that runs on the main executor. That listener
 * receives the remembered holders for controller, preview, analysis, selector and flashlight, plus
 * the binding and onQrScanned. A launched effect keyed on isActive binds the use cases to the
 * lifecycle while scanning is active and unbinds them all otherwise. A disposable effect keyed on
 * the lifecycle owner builds its dispose result from the controller holder.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun QRScannerContent(
    isActive: Boolean,
    fm: FragmentManager,
    showCheckParams: Boolean,
    onQrScanned: (String) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each holder is remembered so it survives recomposition. All but the selector start empty or
    // false and are handed to the camera listener.
    val isFlashlightOn = remember { mutableStateOf(false) }
    val imageAnalysis = remember { mutableStateOf<ImageAnalysisUseCase?>(null) }
    val preview = remember { mutableStateOf<CameraPreviewUseCase?>(null) }
    val cameraSelector = remember { mutableStateOf(AnalyzerConfig.DEFAULT_BACK_CAMERA) }
    val cameraController = remember { mutableStateOf<CameraController?>(null) }

    // Binds the camera use cases while scanning is active and releases them otherwise
    LaunchedEffect(isActive) {
        if (isActive) {
            // The ?. call does nothing while the controller holder is still null, and the effect
            // reruns only when isActive changes. Activation before the controller is set therefore
            // binds nothing.
            cameraController.value?.bindToLifecycle(
                lifecycleOwner,
                cameraSelector.value,
                imageAnalysis.value,
                preview.value
            )
        } else {
            cameraController.value?.unbindAll()
        }
    }

    // The check-params screen is composed only while showCheckParams is true.
    if (showCheckParams) {
        CheckParamsScreen(h.n(Modifier, 132f))
    }

    // The effect restarts when the lifecycle owner changes, disposing the previous result first.
    DisposableEffect(lifecycleOwner) {
        CameraDisposableResult(cameraController)
    }

    AndroidView(
        factory = { viewContext ->
            val binding = QrPaymentFragmentScannerBinding.inflate(LayoutInflater.from(viewContext))
            binding.previewCamera.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            binding.qrInfoTexts.setOnClickListener(FragmentManagerClickListener(fm, 7))
            val cameraFuture = CameraController.getInstance(context)
            cameraFuture.addListener(
                CameraBindListener(
                    cameraController,
                    cameraFuture,
                    preview,
                    imageAnalysis,
                    cameraSelector,
                    lifecycleOwner,
                    binding,
                    onQrScanned,
                    isFlashlightOn,
                    context
                ),
                ContextCompat.getMainExecutor(context)
            )
            binding.root
        },
        modifier = h.c,
    )
}
