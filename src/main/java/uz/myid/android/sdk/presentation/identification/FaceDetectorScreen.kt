/*
 * Activity that shows a camera preview with a face overlay, runs frame analysis and takes one
 * still picture when its FaceCaptureCallbacks methods ask for it. onCreate sets the layout and the
 * bar style. It then calls startCamera at once if CAMERA is already granted, or asks for it
 * through permissionLauncher, whose callback is PermissionLauncherFactory(this). startCamera binds
 * the LifecycleCameraController to this activity, attaches FaceAnalysisListener when a
 * FaceDetectorProcessor can be built, and swaps the loading view for the preview. The capturing
 * flag is cleared in startCamera and set in captureImage, and it blocks both repeat captures and
 * message changes until startCamera runs again. finishWithError ends the screen with result code
 * 103 and puts the error in ResultHolder.
 */
package uz.myid.android.sdk.presentation.identification

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import uz.anormobile.retail.R
import uz.myid.android.sdk.ApiException
import uz.myid.android.sdk.BackButtonClickListener
import uz.myid.android.sdk.BackButtonFinder
import uz.myid.android.sdk.BaseActivity
import uz.myid.android.sdk.CameraControllerFactory2
import uz.myid.android.sdk.CameraSelectorFactory
import uz.myid.android.sdk.CaptureResultCallback
import uz.myid.android.sdk.CheckImageFinder
import uz.myid.android.sdk.ContentLoadingFinder
import uz.myid.android.sdk.ContentPreviewFinder
import uz.myid.android.sdk.FaceAnalysisListener
import uz.myid.android.sdk.FaceCaptureCallbacks
import uz.myid.android.sdk.FaceDetectorProcessor
import uz.myid.android.sdk.GraphicViewFinder
import uz.myid.android.sdk.MessageViewFinder
import uz.myid.android.sdk.MyIdSettings
import uz.myid.android.sdk.OrgLogoFinder
import uz.myid.android.sdk.PermissionLauncherFactory
import uz.myid.android.sdk.PreviewViewFinder
import uz.myid.android.sdk.ResultHolder
import uz.myid.android.sdk.createLazy
import uz.myid.android.sdk.parseErrorMessage
import uz.myid.android.sdk.setOnClick
import uz.myid.android.sdk.setVisible
import uz.myid.android.sdk.shouldParseErrorMessage
import uz.myid.android.sdk.toExtension
import uz.myid.android.sdk.toMyIdException
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.ui.component.FaceGraphicView
import uz.myid.android.sdk.ui.component.LoadingView

internal class FaceDetectorScreen : BaseActivity(), FaceCaptureCallbacks {

    public companion object {
        /**
         * Deletes the named image file, then builds an error message and finishes the owner with
         * result code 103. Any Throwable from the delete is swallowed, so the error result is
         * still delivered.
         */
        public fun finishWithError(owner: FaceDetectorScreen, fileName: String?, message: String?) {
            try {
                owner.deleteFile(fileName)
            } catch (e: Throwable) {
                // ignored
            }

            // A null message becomes empty, so unless shouldParseErrorMessage accepts it, a null
            // message ends in the locale fallback below.
            var errorMessage = message ?: ""
            if (shouldParseErrorMessage(errorMessage)) {
                errorMessage = parseErrorMessage(message)
            }
            // Fallback text used when the message is empty after parsing. The when has no else
            // branch, so as an expression it must cover every MyIdLocale value, and a new locale
            // needs a new branch here.
            if (errorMessage.isEmpty()) {
                errorMessage = when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek -> "Barcha kerakli parametrlar so'rovda yuborilmadi. 00 0000000 raqam orqali bog'laning."
                    MyIdLocale.Karakalpak -> "Natuwr\u0131 soraw. 00 0000000 nomerine telefon eti\u0144iz."
                    MyIdLocale.Tajik -> "\u0414\u0430\u0440\u0445\u043e\u0441\u0442\u0438 \u0431\u0435\u044d\u044a\u0442\u0438\u0431\u043e\u0440. \u0411\u0430 \u0440\u0430\u049b\u0430\u043c\u0438 00 0000000 \u0437\u0430\u043d\u0433 \u0437\u0430\u043d\u0435\u0434."
                    MyIdLocale.English -> "Invalid request. Call the number 00 0000000."
                    MyIdLocale.Russian -> "\u0412 \u0437\u0430\u043f\u0440\u043e\u0441\u0435 \u043d\u0435 \u043f\u0435\u0440\u0435\u0434\u0430\u043d\u044b \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u044b\u0435 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440\u044b. \u041e\u0431\u0440\u0430\u0442\u0438\u0442\u0435\u0441\u044c \u043f\u043e \u043d\u043e\u043c\u0435\u0440 00 0000000."
                }
            }

            // The error is stored before setResult and finish, so it is already in ResultHolder
            // when the launching screen receives result 103.
            ResultHolder.error = toMyIdException(ApiException(errorMessage, 103, null))
            owner.setResult(103, Intent())
            owner.finish()
        }
    }

    /**
     * View lookups use createLazy, so each one is resolved on first access. In this class that
     * access comes after setContentView in onCreate.
     */
    private val btnBack: ImageButton by createLazy(BackButtonFinder(this))
    private val imgOrgLogo: ImageView by createLazy(OrgLogoFinder(this))
    private val tvMessage: TextView by createLazy(MessageViewFinder(this))
    private val previewView: PreviewView by createLazy(PreviewViewFinder(this))
    private val graphicView: FaceGraphicView by createLazy(GraphicViewFinder(this))
    private val imgCheck: ImageView by createLazy(CheckImageFinder(this))
    private val contentPreview: ConstraintLayout by createLazy(ContentPreviewFinder(this))
    private val contentLoading: LoadingView by createLazy(ContentLoadingFinder(this))

    private val cameraController: LifecycleCameraController by createLazy(CameraControllerFactory2(this))
    private val cameraSelector by createLazy(CameraSelectorFactory)

    /**
     * Set only when FaceDetectorProcessor is built without throwing. It is stopped before
     * replacement in startCamera and stopped and cleared in onDestroy.
     */
    var faceAnalyzer: FaceDetectorProcessor? = null

    /**
     * True from captureImage until the next startCamera, which prevents a second takePicture and
     * freezes tvMessage.
     */
    private var capturing = false
    /**
     * Registered in a property initializer, so the registration happens during construction,
     * before the activity is started, as registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionLauncherFactory(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.myid_identification)
        requestedOrientation = MyIdSettings.getScreenOrientationValue()
        enableEdgeToEdge(
            SystemBarStyle.light(Color.WHITE, Color.WHITE),
            SystemBarStyle.light(Color.WHITE, Color.WHITE)
        )

        // light status and navigation bar icons
        val currentWindow = window
        val decorView = window.decorView
        val barsController = WindowInsetsControllerCompat(currentWindow, decorView)
        barsController.isAppearanceLightStatusBars = true
        barsController.isAppearanceLightNavigationBars = true

        // Starts the camera directly when permission is already granted. Otherwise the launcher's
        // callback takes over.
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        when (hasCameraPermission) {
            true -> startCamera()
            false -> permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * The analyzer is stopped and released before super.onDestroy tears down the lifecycle the
     * camera is bound to.
     */
    override fun onDestroy() {
        faceAnalyzer?.stop()
        faceAnalyzer = null
        super.onDestroy()
    }

    /**
     * Ignored while a capture is in progress, so later analysis messages cannot overwrite the text
     * shown at capture time.
     */
    override fun showMessage(message: String) {
        if (capturing) return
        tvMessage.text = message
    }

    override fun hideCheckImage() {
        imgCheck.visibility = View.GONE
    }

    /**
     * Only the first call per startCamera cycle reaches takePicture, and later calls return until
     * capturing is reset.
     */
    override fun captureImage() {
        if (capturing) return
        capturing = true

        imgCheck.visibility = View.VISIBLE

        // Names the file by the current millisecond and the configured compress format. For
        // example, a time of 1234 gives IMG_1234 followed by the format's extension.
        val fileName = "IMG_${System.currentTimeMillis()}.${MyIdSettings.getImageCompressFormat().toExtension()}"
        // The callback runs on the main thread and gets the same fileName, which the error path
        // can pass to finishWithError for deletion.
        cameraController.takePicture(
            ContextCompat.getMainExecutor(this),
            CaptureResultCallback(this, fileName)
        )
    }

    fun startCamera() {
        cameraController
            .apply {
                // Camera setup must run on the main thread.
                bindToLifecycle(this@FaceDetectorScreen)
                // Removes any analyzer from an earlier run, so a repeated startCamera does not
                // leave the old one attached.
                clearImageAnalysisAnalyzer()
                cameraSelector = this@FaceDetectorScreen.cameraSelector
                previewTargetSize = CameraController.OutputSize(MyIdSettings.getCameraSize(this@FaceDetectorScreen))
                isTapToFocusEnabled = false
                // Only capture and analysis are switched on here. The controller keeps the preview
                // running on its own.
                setEnabledUseCases(CameraController.IMAGE_CAPTURE or CameraController.IMAGE_ANALYSIS)
            }.also { controller ->
                faceAnalyzer?.stop()
                // If the processor cannot be built, no analyzer is attached, but the preview is
                // still connected to the controller below.
                val face = runCatching { FaceDetectorProcessor(graphicView) }.getOrNull()

                if (face != null) {
                    faceAnalyzer = face
                    controller
                        .setImageAnalysisAnalyzer(
                            ContextCompat.getMainExecutor(this),
                            FaceAnalysisListener(this@FaceDetectorScreen)
                        )
                }
                previewView.controller = controller
            }

        val logo = MyIdSettings.organizationDetails.logo
        logo?.let {
            imgOrgLogo.setImageResource(logo)
        }
        // The logo view is hidden when no logo resource is configured.
        imgOrgLogo.setVisible(logo != null)

        btnBack.setOnClick(BackButtonClickListener(this))
        // Resets the capture guard, so captureImage can fire again after the camera restarts.
        capturing = false
        graphicView.setCameraListener(this)

        // The loading view is hidden only once the camera and views are set up.
        contentLoading.visibility = View.GONE
        contentPreview.visibility = View.VISIBLE

        // Ellipse gives "3:4", and every other shape gives "1:1". Both the preview and the overlay
        // get the same ratio, so the overlay stays aligned with the camera image.
        val cameraShape = if (MyIdSettings.cameraShape == MyIdCameraShape.Ellipse) "3:4" else "1:1"
        (previewView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = cameraShape
        (graphicView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = cameraShape
    }
}
