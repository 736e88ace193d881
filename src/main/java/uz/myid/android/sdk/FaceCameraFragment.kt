/*
 * Runs a front-camera face capture screen: a live preview, per-frame face analysis by
 * FaceDetectorProcessor drawn on graphicOverlay, and saving a JPEG whose path goes to navigator.
 * onViewCreated builds the processor, wires the capture button and launches a coroutine that binds
 * the preview, capture and analysis use cases to the view's lifecycle. Each frame reaches analyze
 * on the main thread. The processor reports progress through onChange into the button label and
 * fires takePhoto through onSuccess, the same path a tap takes. The capturing flag lets only one
 * save run at a time, and the processor is released with the view.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Matrix
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis as ImageAnalysisUseCase
import androidx.camera.core.ImageCapture as FileUploader
import androidx.camera.core.ImageProxy as FrameProxy
import androidx.camera.core.Preview as CameraPreviewUseCase
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.google.android.gms.tasks.TaskExecutors
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.common.MlKitException
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import uz.myid.android.sdk.binding.viewBinding
import uz.gallenex.retail.utils.camera.facedetector.FaceDetectorProcessor
import uz.anormobile.retail.R

class FaceCameraFragment : BaseIdentificationFragment(R.layout.fragment_camera), ImageAnalysisUseCase.Analyzer {

    private val binding by viewBinding { fragment -> FragmentCameraBinding.bind(fragment.requireView()) }

    /**
     * Both the frame analyzer and the save callback run on this executor, so analyze,
     * updateCounter and the toasts all run on the UI thread and can touch views directly.
     */
    private val mainExecutor by lazy(LazyThreadSafetyMode.NONE) { TaskExecutors.MAIN_THREAD }
    /**
     * Built once per fragment and passed to every rebind in bindCameraUseCases, so the same
     * capture use case is reused for each new view.
     */
    private val imageCapture by lazy(LazyThreadSafetyMode.NONE) {
        FileUploader.Builder().setTargetResolution(Size(480, 800)).setCaptureMode(0).build()
    }

    /**
     * Must be assigned before a photo is saved or back is pressed, because reading a lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: CameraNavigator
    private lateinit var faceDetectorProcessor: FaceDetectorProcessor

    /**
     * True only until the first frame after binding has sized the overlay; onViewCreated sets it
     * back to true before each rebind.
     */
    var analyzing = true

    private val tracker get() = analyticsTracker

    /** Set while a photo is being saved, so the detector and the button take one photo at a time. */
    private var capturing = false

    /** Saves a photo of the front camera to the app's files and hands its path to the flow. */
    private fun takePhoto() {
        // A second call while a save is still pending, whether from the button or from the
        // detector's onSuccess, is dropped.
        if (capturing) return
        capturing = true
        // The timestamp goes down to milliseconds, so captures made in different milliseconds get
        // different file names.
        val format = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US).format(Date())
        val photoFile = File(requireContext().getExternalFilesDir(null), "IMG_$format.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture.takePicture(options, mainExecutor, object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // The flag is cleared on both outcomes; otherwise one failed save would block
                // every later capture.
                capturing = false
                navigator.onPhotoSelected(photoFile.absolutePath)
            }

            override fun onError(exception: ImageCaptureException) {
                capturing = false
                Toast.makeText(requireContext(), exception.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** Shows on the capture button how many steady frames the automatic capture still needs. */
    private fun updateCounter(remaining: Int) {
        val label = getString(R.string.take_photo)
        // For example, remaining 3 gives the label followed by "(3)", while 0 or a negative count
        // shows the plain label.
        binding.captureButton.text = if (remaining > 0) "$label ($remaining)" else label
    }

    override fun getDefaultTargetResolution(): Size? = null
    override fun getTargetCoordinateSystem() = 0
    /**
     * These return fixed values for the analyzer's optional hooks, and any matrix CameraX passes
     * to updateTransform is ignored.
     */
    override fun updateTransform(matrix: Matrix?) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, before onViewCreated and before any camera callback can
        // run.
        getComponent().injectApiService(this)
    }

    override fun onBackPressed() {
        navigator.navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.captureButton.setOnClickListener { takePhoto() }

        val faceDetectorOptions = CameraConfigUtils.createOptions(requireContext())
        faceDetectorProcessor = FaceDetectorProcessor(
            requireContext(),
            faceDetectorOptions,
            onChange = { state -> updateCounter(state) },
            onSuccess = { takePhoto() }
        )

        // Binding suspends until the camera provider is ready, so it runs in the view's lifecycle
        // scope and is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            analyzing = true
            bindCameraUseCases(
                mainExecutor,
                binding.previewView,
                viewLifecycleOwner,
                imageCapture,
                this@FaceCameraFragment
            )
        }
    }

    override fun analyze(image: ImageProxy) {
        if (analyzing) {
            val imageProxy = image as FrameProxy

            val rotationDegrees = imageProxy.imageInfo.rotationDegrees

            val width = imageProxy.width
            val height = imageProxy.height

            // A frame rotated 90 or 270 degrees has its sides swapped when upright, so a 640x480
            // frame at 90 degrees is reported to the overlay as 480x640.
            val (width2, height2) = when (rotationDegrees) {
                0, 180 -> width to height
                else -> height to width
            }
            binding.graphicOverlay.setImageSourceInfo(width2, height2)

            analyzing = false
        }

        try {
            // Every frame, including the one that sized the overlay, goes to the detector. Only ML
            // Kit errors are caught, and they are shown as a toast.
            faceDetectorProcessor.processImage(image as FrameProxy, binding.graphicOverlay)
        } catch (e: MlKitException) {
            Toast.makeText(
                requireContext(),
                e.localizedMessage,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // The event is sent on every start, so coming back to this screen from the background
        // sends it again.
        sendEvent(RemoteIdentificationEventType.FACE_VIEW, null)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // The processor is created in onViewCreated, so it is released together with the view.
        faceDetectorProcessor.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        tracker.track(TrackScreenAction())
    }

    companion object {
        /**
         * Binds the front-camera preview, the given capture use case and a new analysis use case
         * to lifecycleOwner, so CameraX stops them when that owner is destroyed.
         */
        private suspend fun bindCameraUseCases(
            executor: Executor,
            previewView: PreviewView,
            lifecycleOwner: LifecycleOwner,
            useCase: FileUploader,
            analyzer: FaceCameraFragment
        ) {
            val lensFacing = CameraSelector.LENS_FACING_FRONT

            val cameraProvider = initCameraProvider(previewView.context)

            // Wee need re-bind the use-cases. We don't care from what this were
            // bind before. All previews are unbound and all use-cases are bind.
            cameraProvider.unbindAll()

            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

            val previewUseCase = CameraPreviewUseCase.Builder()
                .build()
                .apply { setSurfaceProvider(previewView.surfaceProvider) }

            val imageAnalysisBuilder = ImageAnalysisUseCase.Builder()

            val targetResolution = CameraConfigUtils.getSize(lensFacing, previewView.context)
            // If CameraConfigUtils returns no size, the analysis builder keeps its default
            // resolution.
            targetResolution?.let(imageAnalysisBuilder::setTargetResolution)

            val imageAnalysis = imageAnalysisBuilder.build().apply {
                setAnalyzer(executor, analyzer)
            }

            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                useCase,
                imageAnalysis,
                previewUseCase
            )
        }

        private suspend fun initCameraProvider(context: Context): ProcessCameraProvider {
            // Awaits the provider future without blocking the caller, and passes the application
            // context rather than the view's context.
            return ProcessCameraProvider.getInstance(context.applicationContext).await()
        }
    }
}
