/*
 * Runs a front-camera face capture screen. It asks for camera permission and configures a CameraX
 * controller. Each analysed frame goes through ML Kit face mesh and face detectors, and the
 * results are fed into the view model. The view model's event flow drives one-time voice hints,
 * and its face-state flow either advances the step progress or shows the retry guide. While
 * capture is active, an accelerometer listener keeps the latest reading and a sample count, and
 * still captures are stored as collected frames or as one final frame. Permission denial and
 * capture errors end the screen with result code 103 and an error placed in ResultHolder.
 */
package uz.myid.android.sdk.presentation.videoIdentification

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.interfaces.Detector
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.myid.android.sdk.ApiException
import uz.myid.android.sdk.BaseActivity
import uz.myid.android.sdk.CameraInitializer
import uz.myid.android.sdk.DetectionPhase
import uz.myid.android.sdk.FaceAction
import uz.myid.android.sdk.FaceDetectorGenerator
import uz.myid.android.sdk.FaceIdentifyState
import uz.myid.android.sdk.FaceMeshDetectionListener
import uz.myid.android.sdk.IdentificationViewModel
import uz.myid.android.sdk.InitialEvent
import uz.myid.android.sdk.MyIdMessages
import uz.myid.android.sdk.MyIdSettings
import uz.myid.android.sdk.ResetEvent
import uz.myid.android.sdk.ResultHolder
import uz.myid.android.sdk.VideoIdentificationPlayer
import uz.myid.android.sdk.VideoStateListener
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.launchOnStarted
import uz.myid.android.sdk.onClick
import uz.myid.android.sdk.registerPermissionRequest
import uz.myid.android.sdk.setVisible
import uz.myid.android.sdk.setupScreen
import uz.myid.android.sdk.setupWindow
import uz.myid.android.sdk.toExtension
import uz.myid.android.sdk.toMyIdException
import uz.myid.android.sdk.ui.component.AdviceView
import uz.myid.android.sdk.ui.component.ButtonView
import uz.myid.android.sdk.ui.component.LinearProgressIndicator
import uz.myid.android.sdk.ui.component.LoadingView
import uz.myid.android.sdk.ui.component.VideoGraphicView

/**
 * Acts as the accelerometer listener and is also handed to videoGraphic as its listener, both in
 * setupCamera and on every resetScreen.
 */
class VideoIdentificationScreen : BaseActivity(), SensorEventListener, VideoStateListener {

    /**
     * Each view is looked up lazily on first access, so none may be touched before setContentView
     * runs in onCreate, and the !! throws if the id is missing from the inflated layout.
     */
    private val btnBack by lazy { findViewById<ImageButton>(R.id.btn_back)!! }
    private val titleText by lazy { findViewById<TextView>(R.id.title_text)!! }
    private val messageText by lazy { findViewById<TextView>(R.id.message_text)!! }
    private val btnGuideAgain by lazy { findViewById<ButtonView>(R.id.btn_guide_again)!! }

    // Preview & overlay
    private val previewView by lazy { findViewById<PreviewView>(R.id.previewView)!! }
    private val videoGraphic by lazy { findViewById<VideoGraphicView>(R.id.videoGraphic)!! }

    // Progress
    private val stepDetectIcon by lazy { findViewById<ImageView>(R.id.step_detect_icon)!! }
    private val stepMovingIcon by lazy { findViewById<ImageView>(R.id.step_movingDevice_icon)!! }
    private val progressStepDetect by lazy { findViewById<LinearProgressIndicator>(R.id.progress_step_detect)!! }
    private val progressStepMoving by lazy { findViewById<LinearProgressIndicator>(R.id.progress_step_moving)!! }

    private val contentPreview by lazy { findViewById<LinearLayout>(R.id.content_preview)!! }
    private val contentLoading by lazy { findViewById<LoadingView>(R.id.contentLoading)!! }
    private val contentAdvice by lazy { findViewById<AdviceView>(R.id.content_advice)!! }
    private val contentGuide by lazy { findViewById<LinearLayout>(R.id.content_guide)!! }
    private val contentError by lazy { findViewById<LinearLayout>(R.id.content_error)!! }
    private val contentResult by lazy { findViewById<LinearLayout>(R.id.content_result)!! }


    // ── ViewModel ─────────────────────────────────────────────────────────────
    private val viewModel: IdentificationViewModel by viewModels()
    // ── CameraX ───────────────────────────────────────────────────────────────
    private val cameraController by lazy { LifecycleCameraController(this) }
    /**
     * Assigned to the controller in setupCamera, so analysis, capture and preview all use the
     * front lens.
     */
    private val cameraSelector by lazy { CameraSelector.DEFAULT_FRONT_CAMERA }


    // ── Camera ────────────────────────────────────────────────────────────────
    private var isCaptureStarted = false
    /**
     * A safe cast gives null when the service is unavailable, and every use goes through ?. so the
     * screen then simply gets no sensor readings.
     */
    private val sensorManager by lazy { getSystemService(SENSOR_SERVICE) as? SensorManager }
    /**
     * Holds a copy of the most recent accelerometer values; it is null from each resetScreen until
     * the first event arrives. It is internal, so other code in the module can read it.
     */
    internal var sensorValues: FloatArray? = null
    /**
     * Counts accelerometer events since the last resetScreen.
     */
    internal var sensorSampleCount = 0
    /**
     * Set to false by a final capture and back to true by resetScreen.
     */
    private var isSensorActive = true

    private var isFaceDetected = false


    // Voice guide flags — har biri bir marta o'ynaydi
    private var isFaceInOvalPlayed = false
    /**
     * resetScreen does not clear these flags, so across retries each hint still plays only once
     * for the life of this activity.
     */
    private var isGetCloserPlayed = false
    private var isMoveAwayPlayed = false

    // Data
    private var frameCount = 0
    /**
     * Receives the bitmap from a final capture (takePicture(true)) and is dropped on reset.
     */
    private var lastFrame: Bitmap? = null
    /**
     * Bitmaps from non-final captures accumulate here; showGuide and resetScreen both empty the
     * list.
     */
    private val collectedFrames = arrayListOf<Bitmap>()

    // ── Collector ─────────────────────────────────────────────────────────────
    private val detectorGenerator by lazy { FaceDetectorGenerator() }
    private val cameraInitializer by lazy { CameraInitializer() }
    private val videoPlayer by lazy { VideoIdentificationPlayer(this) }

    /**
     * Makes sure the loading panel and cameraInitializer run only once, even when setupCamera is
     * entered a second time.
     */
    private var isSetupDone = false

    // ════════════════════════════════════════════════════════════════════════
    // CAMERA PERMISSION
    // ════════════════════════════════════════════════════════════════════════

    private val cameraPermissionLauncher = registerPermissionRequest { granted ->
        if (granted) setupCamera()
        else finishWithError("", null)
    }

    /**
     * The order matters. The layout is set before any lazy view is read, the view model receives
     * InitialEvent before its flows are collected, and the permission check comes last so the
     * camera is configured only once access is available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.myid_video_identification)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.WHITE, Color.WHITE),
            navigationBarStyle = SystemBarStyle.light(Color.WHITE, Color.WHITE)
        )
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        setupWindow()
        setupScreen()
        // Back simply finishes without setting a result, unlike the error path, which sets code
        // 103.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
        // Passes the activity itself to the view model as part of the initial event.
        viewModel.handleEvent(InitialEvent(this))
        launchOnStarted {
            // Each emitted event is forwarded to playVideo, which decides whether a voice hint
            // actually plays.
            viewModel.event.collect { event -> playVideo(event) }
        }
        launchOnStarted {
            // Success fills the detect bar and marks the moving step finished at 100;
            // LivenessFailed and Error both switch to the retry guide; any other state is ignored.
            viewModel.faceState.collect { state ->
                when (state) {
                    is FaceIdentifyState.Success -> updateStepProgress(1f, DetectionPhase.MovingDevice, true)
                    is FaceIdentifyState.LivenessFailed -> showGuide()
                    is FaceIdentifyState.Error -> showGuide()
                    else -> {}
                }
            }
        }
        // When access was granted earlier, the camera is set up right away; otherwise the launcher
        // asks, and its callback either sets up the camera or ends the screen through
        // finishWithError.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            setupCamera()
        } else {
            // Denial leads to finishWithError("", null), which falls through to the localized
            // fallback message.
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Starts a fresh attempt. It clears the capture and sensor state, tells the view model to
     * reset, returns to the preview panel and registers the accelerometer again. It is called once
     * when cameraInitializer completes and again from the guide's retry button.
     */
    private fun resetScreen() {
        isCaptureStarted = false
        isFaceDetected = false
        isSensorActive = true
        frameCount = 0
        lastFrame = null
        collectedFrames.clear()
        viewModel.handleEvent(ResetEvent)
        videoGraphic.setListener(this)
        contentLoading.visibility = View.GONE
        contentAdvice.visibility = View.GONE
        contentGuide.visibility = View.GONE
        contentPreview.visibility = View.VISIBLE
        sensorValues = null
        sensorSampleCount = 0
        // getDefaultSensor can return null on a device without an accelerometer; in that case no
        // listener is registered and sensorValues stays null.
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // UI
    // ════════════════════════════════════════════════════════════════════════

    fun showLoading() {
        // Hides every other panel it touches before showing the loading panel, so the user never
        // sees it stacked over the preview.
        contentPreview.visibility = View.GONE
        contentAdvice.visibility = View.GONE
        contentGuide.visibility = View.GONE
        contentLoading.visibility = View.VISIBLE
    }

    fun showGuide() {
        // Frames from the failed attempt are discarded first, so a retry begins with an empty
        // list.
        collectedFrames.clear()
        contentPreview.visibility = View.GONE
        contentLoading.visibility = View.GONE
        contentAdvice.visibility = View.GONE
        contentGuide.visibility = View.VISIBLE
    }

    /**
     * Configures the controller and analyzer, wires the buttons and localized guide texts, and
     * starts one-time initialization. It is reached either directly from onCreate or from the
     * permission callback once access is granted.
     */
    fun setupCamera() {
        cameraController.apply {
            // Binding to this activity's lifecycle lets CameraX open and close the camera as the
            // activity starts and stops.
            bindToLifecycle(this@VideoIdentificationScreen)
            cameraSelector = this@VideoIdentificationScreen.cameraSelector
            // Analysis, capture and preview all ask for the same size from MyIdSettings, so the
            // detector coordinates and the captured bitmaps match the preview frame size.
            imageAnalysisTargetSize = CameraController.OutputSize(MyIdSettings.getCameraSize(this@VideoIdentificationScreen))
            imageCaptureTargetSize = CameraController.OutputSize(MyIdSettings.getCameraSize(this@VideoIdentificationScreen))
            previewTargetSize = CameraController.OutputSize(MyIdSettings.getCameraSize(this@VideoIdentificationScreen))
            isTapToFocusEnabled = false
            videoCaptureQualitySelector = QualitySelector.from(Quality.LOWEST)
            // Image capture feeds takePicture, image analysis feeds the detectors, and video
            // capture is enabled at the lowest quality set just above.
            setEnabledUseCases(CameraController.IMAGE_CAPTURE or CameraController.IMAGE_ANALYSIS or CameraController.VIDEO_CAPTURE)
        }
        // Drops any analyzer already installed, so calling setupCamera again leaves only the one
        // set below.
        cameraController.clearImageAnalysisAnalyzer()
        cameraController.let { controller ->
            // Face mesh and face detection run together on every analysed frame
            controller.setImageAnalysisAnalyzer(
                ContextCompat.getMainExecutor(this),
                MlKitAnalyzer(
                    listOf<Detector<*>>(
                        detectorGenerator.facemeshDetector,
                        detectorGenerator.faceDetector
                    ),
                    ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL,
                    ContextCompat.getMainExecutor(this),
                    FaceMeshDetectionListener(detectorGenerator) { result -> viewModel.handleEvent(result) }
                )
            )

        }
        // Attaching the controller makes the preview show the same bound camera stream that the
        // analyzer receives.
        previewView.controller = cameraController

        btnBack.onClick { finish() }
        videoGraphic.setListener(this)

        // The detect bar's max is set to 100, matching the 0..100 values updateStepProgress sends.
        progressStepDetect.setMax(100)

        // Each when is used as a value, so it must cover every MyIdLocale; adding a locale means
        // adding a branch to each of these blocks.
        titleText.text = when (MyIdSettings.locale) {
            MyIdLocale.Uzbek -> "Yuzni aniqlashda xatolik yuz berdi"
            MyIdLocale.Karakalpak -> "Júzdi tanıw sátsiz boldı"
            MyIdLocale.Tajik -> "Муваффақият муайян кардани чеҳра"
            MyIdLocale.English -> "Failed to identify the face"
            MyIdLocale.Russian -> "Не получилось распознать лицо"
        }

        messageText.text = when (MyIdSettings.locale) {
            MyIdLocale.Uzbek -> "Identifikatsiyani yana bir bor amalga oshirishga harakat qiling.\nYuzingiz ramka ichida to‘liq joylashganiga ishonch hosil qiling."
            MyIdLocale.Karakalpak -> "Identifikaciyalanıwdı jáne bir ret qabıllawǵa tırısıń.\nJúzińizdiń kadr ishinde ekenligine kóz jetkizin."
            MyIdLocale.Tajik -> "Кӯшиш кунед, ки бори дигар шиносоӣ кунед.\nБоварӣ ҳосил кунед, ки чеҳраи шумо дар дохили чаҳорчӯба аст."
            MyIdLocale.English -> "Try to do identification once again.\nMake sure your face is inside the frame."
            MyIdLocale.Russian -> "Попробуйте повторить идентификацию.\nУбедитесь, что лицо находится в рамке."
        }
        btnGuideAgain.text = when (MyIdSettings.locale) {
            MyIdLocale.Uzbek -> "Qayta urinib ko'ring"
            MyIdLocale.Karakalpak -> "Qayta"
            MyIdLocale.Tajik -> "Боз"
            MyIdLocale.English -> "Try again"
            MyIdLocale.Russian -> "Попробовать еще раз"
        }
        btnGuideAgain.setVisible(true)
        // Retrying goes through resetScreen, which hides the guide and starts the sensor and
        // capture state over.
        btnGuideAgain.onClick { resetScreen() }

        // Tapping this replays the oval hint through playVideo, so it is still subject to that
        // hint's once-only flag.
        contentAdvice.callLayout.onClick {
            playVideo(FaceAction.FrameYourFaceInOval)
        }
        // A non-final capture, so the bitmap is appended to collectedFrames and the accelerometer
        // keeps running.
        contentAdvice.buttonTryAgain.onClick { takePicture(false) }
        contentAdvice.buttonExit.onClick { finish() }

        // The loading panel stays up until cameraInitializer calls back with resetScreen, which
        // shows the preview and starts the sensor.
        if (!isSetupDone) {
            isSetupDone = true
            showLoading()
            cameraInitializer.initialize(application) { resetScreen() }
        }
        // This runs on every setupCamera call, but playVideo keeps the oval hint to a single play.
        playVideo(FaceAction.FrameYourFaceInOval)
    }

    /**
     * Releases the detectors, the player and the accelerometer listener before super.onDestroy.
     */
    override fun onDestroy() {
        detectorGenerator.close()
        videoPlayer.release()
        sensorManager?.unregisterListener(this)
        super.onDestroy()
    }

    // ════════════════════════════════════════════════════════════════════════
    // ERROR HANDLING
    // ════════════════════════════════════════════════════════════════════════

    private fun finishWithError(fileName: String, msg: String?) {
        // Any failure from deleting the file is swallowed, so the error path always reaches
        // setResult and finish.
        try { deleteFile(fileName) } catch (_: Throwable) {}
        // A null msg becomes an empty string here, which makes the blank check below true.
        var msgText = msg ?: ""
        // An empty or blank msg is handed to getInternalErrorMessage, so it sees the
        // caller's original value, which may be null. A non-blank msg is used as given.
        if (msgText.isBlank()) {
            msgText = MyIdMessages.getInternalErrorMessage(msg)
        }
        // When neither the caller nor getInternalErrorMessage provides text, a fixed localized
        // message is used instead.
        if (msgText.isEmpty()) {
            msgText = when (MyIdSettings.locale) {
                MyIdLocale.Uzbek -> "Barcha kerakli parametrlar so'rovda yuborilmadi. 00 1234567 raqam orqali bog'laning."
                MyIdLocale.Karakalpak -> "Natuwrı soraw. 00 1234567 nomerine telefon etińiz."
                MyIdLocale.Tajik -> "Дархости беэътибор. Ба рақами 00 1234567 занг занед."
                MyIdLocale.English -> "Invalid request. Call the number 00 1234567."
                MyIdLocale.Russian -> "В запросе не переданы необходимые параметры. Обратитесь по номер 00 1234567."
            }
        }
        // The same code, 103, goes into the ApiException and into the activity result, so callers
        // can match either one.
        ResultHolder.error = toMyIdException(ApiException(msgText, 103, null))
        setResult(103, Intent())
        finish()
    }

    // ════════════════════════════════════════════════════════════════════════
    // HELPERS
    // ════════════════════════════════════════════════════════════════════════

    /**
     * Updates the step icons and progress bars.
     * progress: fraction from 0 to 1
     */
    fun updateStepProgress(progress: Float, step: DetectionPhase, success: Boolean) {
        // The fraction is turned into a rounded percent, for example 0.456 → 45.6 → 46, and 1f →
        // 100, matching the detect bar's max of 100.
        val progressInt = (progress * 100).roundToInt()
        val (detIcon, detProg) = stepDetectIcon to progressStepDetect
        val (movIcon, movProg) = stepMovingIcon to progressStepMoving
        // Detect focuses the first icon and keeps the moving bar at 0. MovingDevice marks
        // detection finished with a full bar and shows either the finished or the focused moving
        // icon depending on success. Any other phase changes nothing.
        when (step) {
            DetectionPhase.Detect -> {
                detIcon.setImageResource(R.drawable.myid_icon_step_detect_focused)
                movIcon.setImageResource(R.drawable.myid_icon_step_moving_unfocused)
                detProg.setProgress(progressInt, true)
                movProg.setProgress(0, false)
            }
            DetectionPhase.MovingDevice -> {
                detIcon.setImageResource(R.drawable.myid_icon_step_finished)
                movIcon.setImageResource(
                    if (success) R.drawable.myid_icon_step_finished
                    else R.drawable.myid_icon_step_moving_focused
                )
                detProg.setProgress(100, false)
                movProg.setProgress(progressInt, true)
            }
            else -> {}
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // SENSOR
    // ════════════════════════════════════════════════════════════════════════

    override fun onSensorChanged(event: SensorEvent) {
        // The values are cloned right away in the callback, on the same main thread where
        // resetScreen clears sensorValues and sensorSampleCount.
        sensorValues = event.values.clone()
        // Incremented once per event, so it tells how many readings arrived since the last reset.
        sensorSampleCount++
    }

    /**
     * Accuracy changes are ignored; only the values matter.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * A final capture first stops the accelerometer, so no readings arrive after it, and its
     * bitmap goes to lastFrame. Otherwise the bitmap is appended to collectedFrames. The callback
     * runs on the main executor, the same thread that clears these fields.
     */
    fun takePicture(isFinalCapture: Boolean) {
        if (isFinalCapture) {
            sensorManager?.unregisterListener(this)
            isSensorActive = false
        }
        // The name combines the current time with the extension of the configured compress format.
        // Here it is used only as the file finishWithError tries to delete.
        val fileName = "IMG_" + System.currentTimeMillis() + "." + MyIdSettings.getImageCompressFormat().toExtension()
        cameraController.takePicture(
            ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    // The bitmap is made before close(), because the ImageProxy's buffer must not
                    // be read after it is closed.
                    val bitmap = image.toBitmap()
                    image.close()
                    if (isFinalCapture) lastFrame = bitmap else collectedFrames.add(bitmap)
                }
                override fun onError(exception: ImageCaptureException) {
                    // Any capture failure ends the whole screen with code 103, using the
                    // exception's message when it is not blank.
                    finishWithError(fileName, exception.message)
                }
            })
    }

    /** Plays each voice hint at most once per screen. */
    fun playVideo(message: FaceAction) {
        // With sound guides off, the method returns before any flag is set, so if guides are
        // enabled later, every hint can still play once.
        if (!MyIdSettings.withSoundGuides) return
        // For each supported action, the flag is checked and then set before the locale picks the
        // audio resource; any other action returns without playing.
        val resId = when (message) {
            FaceAction.FrameYourFaceInOval -> {
                if (isFaceInOvalPlayed) return
                isFaceInOvalPlayed = true
                when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek -> R.raw.myid_face_in_oval_uz
                    MyIdLocale.Karakalpak -> R.raw.myid_face_in_oval_kk
                    MyIdLocale.Tajik -> R.raw.myid_face_in_oval_tj
                    MyIdLocale.English -> R.raw.myid_face_in_oval_en
                    MyIdLocale.Russian -> R.raw.myid_face_in_oval_ru
                }
            }
            FaceAction.GetCloser -> {
                if (isGetCloserPlayed) return
                isGetCloserPlayed = true
                when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek -> R.raw.myid_get_closer_uz
                    MyIdLocale.Karakalpak -> R.raw.myid_get_closer_kk
                    MyIdLocale.Tajik -> R.raw.myid_get_closer_tj
                    MyIdLocale.English -> R.raw.myid_get_closer_en
                    MyIdLocale.Russian -> R.raw.myid_get_closer_ru
                }
            }
            FaceAction.MoveAway -> {
                if (isMoveAwayPlayed) return
                isMoveAwayPlayed = true
                when (MyIdSettings.locale) {
                    MyIdLocale.Uzbek -> R.raw.myid_move_away_uz
                    MyIdLocale.Karakalpak -> R.raw.myid_move_away_kk
                    MyIdLocale.Tajik -> R.raw.myid_move_away_tj
                    MyIdLocale.English -> R.raw.myid_move_away_en
                    MyIdLocale.Russian -> R.raw.myid_move_away_ru
                }
            }
            else -> return
        }
        // Reached only for a hint that has not played yet, using the resource chosen for the
        // current locale.
        videoPlayer.play(resId)
    }
}
