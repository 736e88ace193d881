package uz.myid.android.sdk

import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import java.util.concurrent.Executor
import uz.anormobile.retail.R

/**
 * The identity check's own camera, used while face recognition through the MyID SDK is off: the
 * front camera's preview with a capture and a close button. The photo goes to a file, and the
 * activity's photo check opens on it.
 */
class CameraFragment : BaseMainFragment(R.layout.liveness_camera) {

    var fileUploader: ImageCapture? = null

    /** Capture results arrive on the main thread, where the photo check is opened. */
    val cameraExecutor: Executor by lazy { ContextCompat.getMainExecutor(requireContext()) }

    var cameraState: CameraState? = null

    private lateinit var captureButton: View

    override fun initViews(view: View) {
        captureButton = ViewCompat.requireViewById(view, R.id.captureButton)
        captureButton.setOnClickListener { CreatePhotoFileLambda(this).invoke() }
        ViewCompat.requireViewById<View>(view, R.id.closeButton).setOnClickListener { requireActivity().finish() }
        renderState()

        val previewView = ViewCompat.requireViewById<PreviewView>(view, R.id.previewView)
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val imageCapture = ImageCapture.Builder().build()
            provider.unbindAll()
            val camera = provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture)
            fileUploader = imageCapture
            camera.cameraInfo.cameraState.observe(viewLifecycleOwner, ProfileObserver(this))
        }, cameraExecutor)
    }

    /** A photo can be taken only while the camera is open. */
    fun renderState() {
        captureButton.isEnabled = cameraState?.type == CameraState.Type.OPEN
    }
}
