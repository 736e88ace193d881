/*
 * When run, builds a camera preview and an image analysis stage, puts each into its u63 holder,
 * and then binds both with the selector to lifecycleOwner. The preview gets the surface provider
 * of the binding's preview view. The analysis stage hands its input to a BarcodeAnalyzer, whose
 * BarcodeScanHandler holds the provider holder and onQrScanned. The bind step reads the preview,
 * analysis and selector back from their holders, so they must be set before the try block. After
 * binding, the torch button is wired only when the camera info's f() returns true, and a
 * TorchStateHandler observer is attached in either case.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import java.util.concurrent.Executors

class CameraBinder(
    val cameraProvider: u63<Any?>,
    cameraProviderFuture: Oh0<*>,
    val preview: u63<Any?>,
    val imageAnalysis: u63<Any?>,
    val cameraSelector: u63<Any?>,
    val lifecycleOwner: LifecycleOwner,
    val viewBinding: CameraViewBinding,
    val onQrScanned: (List<String>) -> Unit,
    val isTorch: u63<Boolean>,
    val context: Context
) : Runnable {
    val cameraProviderFuture: Ox2<*> = cameraProviderFuture

    override fun run() {
        // Stored first because BarcodeScanHandler gets this same holder and the bind step reads
        // the provider back from it.
        cameraProvider.setValue(cameraProviderFuture.get())
        val barcodeAnalyzer = BarcodeAnalyzer(BarcodeScanHandler(this.cameraProvider, this.onQrScanned))
        val createPreview = wM3.a().f()
        val previewView = viewBinding.previewView
        val torchButton = viewBinding.torchButton
        createPreview.F(previewView.surfaceProvider)
        this.preview.setValue(createPreview)
        val executorService = analysisExecutor
        val analysisBuilder = lT1.c()
        analysisBuilder.a.O(qT1.F, 0)
        val frameSizeBuilder = analysisBuilder.f()
        frameSizeBuilder.G(executorService, barcodeAnalyzer)
        this.imageAnalysis.setValue(frameSizeBuilder)
        val cameraFilters = LinkedHashSet<p50>()
        cameraFilters.add(sv2(1))
        val selector = L50(0)
        selector.a = cameraFilters
        this.cameraSelector.setValue(selector)
        // Only RuntimeException is caught and printed, and the holders keep the values set above
        // even when binding fails.
        try {
            val processCameraProvider = this.cameraProvider.getValue() as xN3?
            processCameraProvider?.f()
            val boundProvider = this.cameraProvider.getValue() as xN3?
            val bindToLifecycle = boundProvider?.b(
                lifecycleOwner,
                cameraSelector.getValue() as L50?,
                preview.getValue() as A15?,
                imageAnalysis.getValue() as A15?
            )
            if (bindToLifecycle != null) {
                val cameraInfo = bindToLifecycle.c.D
                if (cameraInfo != null && cameraInfo.f()) {
                    torchButton.visibility = View.VISIBLE
                    torchButton.setOnClickListener(CameraClickListener(1, bindToLifecycle, isTorch))
                }
            }
            if (bindToLifecycle != null) {
                val cameraInfo = bindToLifecycle.c.D
                if (cameraInfo != null) {
                    val liveData = cameraInfo.j()
                    if (liveData != null) {
                        liveData.e(
                            lifecycleOwner,
                            FunctionObserverAdapter(
                                TorchStateHandler(
                                    isTorch,
                                    viewBinding,
                                    context
                                )
                            )
                        )
                    }
                }
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private companion object {
        /**
         * One thread is shared by every CameraBinder, so analysis work from all instances runs in
         * turn on it.
         */
        private val analysisExecutor = Executors.newSingleThreadExecutor()
    }

}
