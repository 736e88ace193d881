/*
 * Shows a full-screen back-camera preview and feeds its frames to an analyzer, handing each
 * scanned passport to a subclass. When the view is created it asks for camera permission if
 * missing. Then, while the view is started, it collects camera providers from PassportViewModel.
 * For each one it picks an aspect ratio, rebinds a preview and an image analysis use case, and
 * routes frames to cameraViewModel.analyze. Results come back through a PassportListener flow into
 * onPassportScanned, and the shared CameraViewModel is stopped in onStop.
 */
package legacy.me.adkhambek.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.gms.tasks.TaskExecutors
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import uz.myid.android.sdk.CameraViewModel
import uz.myid.android.sdk.PassportListener
import uz.myid.android.sdk.PassportViewModel
import uz.myid.android.sdk.PermissionCallback
import kotlin.math.abs

abstract class AbstractCameraFragment : Fragment() {
    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * is created; the result goes to PermissionCallback.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionCallback()
    )
    /**
     * NONE skips locking; every access shown runs on the main thread.
     */
    private val cameraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        CameraViewModel(TaskExecutors.MAIN_THREAD)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Final, so subclasses cannot swap the root; the collector below casts the view back to
        // PreviewView.
        return PreviewView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    final override fun onStop() {
        super.onStop()

        // Stops the shared camera view model each time the fragment leaves the started state.
        cameraViewModel.stop()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val passportViewModel = ViewModelProvider(this)[PassportViewModel::class.java]

        val granted = ContextCompat.checkSelfPermission(
            view.context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        if (!granted) {
            // Does not wait for the answer; the collection below is set up whether or not
            // permission is granted.
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }

        var listenerJob: Job? = null
        // The block is suspended while the view lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            passportViewModel.passport.collectLatest { cameraProvider ->
                val view = this@AbstractCameraFragment.view as? PreviewView ?: return@collectLatest

                val rect = WindowMetricsCalculator.getOrCreate()
                    .computeCurrentWindowMetrics(requireActivity()).bounds
                // Long side over short side, so orientation does not matter: 1080x2400 gives 2.22,
                // which is 0.44 from 16/9 and 0.89 from 4/3, so RATIO_16_9 is chosen; a tie goes
                // to 4:3.
                val previewRatio = kotlin.math.max(rect.width(), rect.height())
                    .toDouble() / kotlin.math.min(rect.width(), rect.height())
                // Use whichever supported aspect ratio is closest to the screen's
                val screenAspectRatio =
                    if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
                        AspectRatio.RATIO_4_3
                    } else {
                        AspectRatio.RATIO_16_9
                    }

                val preview = Preview.Builder()
                    .setTargetAspectRatio(screenAspectRatio)
                    .setTargetRotation(Surface.ROTATION_90)
                    .build()

                // Drops use cases bound for a previous emission before binding the new ones.
                cameraProvider.unbindAll()

                val context = view.context

                val imageAnalysis = ImageAnalysis.Builder()
                    .setTargetAspectRatio(screenAspectRatio)
                    .setTargetRotation(Surface.ROTATION_90)
                    .build()

                // A fresh listener is created and collected on every emission; collectLatest
                // cancels the outer block, but this inner launch lives in the view lifecycle scope
                // instead, so the previous one is cancelled here.
                val listener = PassportListener(cameraViewModel)
                listenerJob?.cancel()
                listenerJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    listener.passports.collectLatest { onPassportScanned(it) }
                }

                // Frames are analyzed on the main thread, the same thread as the other
                // cameraViewModel calls.
                imageAnalysis.setAnalyzer(
                    ContextCompat.getMainExecutor(context),
                    cameraViewModel::analyze
                )

                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()

                // Tied to viewLifecycleOwner, so CameraX releases the camera when the view is
                // destroyed; the surface provider is attached right after.
                cameraProvider.bindToLifecycle(
                    viewLifecycleOwner,
                    cameraSelector,
                    preview,
                    imageAnalysis
                )
                preview.setSurfaceProvider(view.surfaceProvider)
            }
        }
    }

    /**
     * Runs in the view lifecycle scope for each passport the listener emits; collectLatest cancels
     * a call still suspended when the next passport arrives.
     */
    abstract fun onPassportScanned(passport: ScannerResultContract.MrzInfo.Passport)

    companion object {
        // Targets compared against the screen's long-to-short side ratio.
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
        const val DEFAULT_VALUE = 0
    }
}
