/*
 * Shows a camera screen that scans an ID card, passport or driver's license and returns the read
 * data to the calling activity. onCreate reads the document type from the intent, sets the outline
 * image and texts for the current locale, then either starts the camera or first asks for camera
 * permission. startCamera reconfigures the CameraController for image analysis, creates the
 * scanner for the chosen type and sends frames to DocumentFrameAnalyzer on the main thread. The
 * ScannerHost callback finishWithResult returns the document data and date of birth once, and
 * onDestroy stops the scanner.
 */
package uz.myid.android.sdk.presentation.documentScanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.camera.view.CameraController
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import uz.anormobile.retail.R
import uz.myid.android.sdk.BackButtonLookup
import uz.myid.android.sdk.BackClickListener2
import uz.myid.android.sdk.BaseActivity
import uz.myid.android.sdk.CameraControllerFactory
import uz.myid.android.sdk.DocumentFrameAnalyzer
import uz.myid.android.sdk.DocumentTextAnalyzer
import uz.myid.android.sdk.FrameAnalyzer
import uz.myid.android.sdk.IdCardScanner
import uz.myid.android.sdk.InstructionLookup
import uz.myid.android.sdk.AnalysisConfigFactory
import uz.myid.android.sdk.MessageLookup
import uz.myid.android.sdk.MyIdSettings
import uz.myid.android.sdk.PassportScanner
import uz.myid.android.sdk.PermissionResultCallback
import uz.myid.android.sdk.PreviewLookup
import uz.myid.android.sdk.ScannerHost
import uz.myid.android.sdk.SdkRuntimeException
import uz.myid.android.sdk.ShapeImageLookup
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.capture.model.internal.MyIdDocumentType
import uz.myid.android.sdk.setOnClick

internal class DocumentScannerScreen : BaseActivity(), ScannerHost {
    /**
     * These views are looked up on first access, which in onCreate comes only after setContentView
     * has set the layout.
     */
    private val previewView by lazy(PreviewLookup(this))
    private val imageShape by lazy(ShapeImageLookup(this))
    private val messageText by lazy(MessageLookup(this))
    private val instructionText by lazy(InstructionLookup(this))
    private val backButton by lazy(BackButtonLookup(this))
    /**
     * Built once and reused, so every startCamera call reconfigures this same controller.
     */
    private val cameraController by lazy(CameraControllerFactory(this))
    /**
     * Used as the controller's cameraSelector in startCamera.
     */
    private val analysisOptions by lazy(AnalysisConfigFactory)

    /**
     * Registered as a field initializer because the activity result API needs registration before
     * the activity starts; the grant or denial is handled by PermissionResultCallback.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))
    /**
     * Current scanner: startCamera stops and replaces it, and onDestroy stops and clears it. It
     * stays null until a scanner is created successfully.
     */
    var scanner: FrameAnalyzer? = null
    /**
     * Set by the first finishWithResult call so that later calls cannot set a second result.
     */
    private var finished = false
    /**
     * Uses the numbering noted in onCreate and holds 2 (passport) until the intent extra is read.
     */
    private var documentType = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.myid_document_scanner)
        // Orientation comes from the SDK-wide settings for every launch of this screen.
        this.setRequestedOrientation(MyIdSettings.getScreenOrientationValue())
        val transparent = Color.TRANSPARENT
        // The navigation bar keeps enableEdgeToEdge's default light and dark scrims.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(transparent, transparent))
        // With light appearance turned off, the system draws light icons on both the status bar
        // and the navigation bar.
        val darkMode = WindowInsetsControllerCompat(this.window, window.decorView)
        darkMode.isAppearanceLightStatusBars = false
        darkMode.isAppearanceLightNavigationBars = false

        backButton.setOnClick(BackClickListener2(this))
        // 1 = ID card, 2 = passport, 3 = driver's license
        documentType = MyIdDocumentType.valueOf(
            intent.getStringExtra("EXTRA_DOCUMENT_TYPE").orEmpty().ifEmpty { "Passport" },
        ).let {
            // A missing or empty extra falls back to "Passport". For example, no extra gives 2. A
            // name that matches no entry makes valueOf throw IllegalArgumentException, so onCreate
            // stops there.
            when (it) {
                MyIdDocumentType.IdCard -> 1
                MyIdDocumentType.Passport -> 2
                MyIdDocumentType.DriverLicense -> 3
            }
        }
        // Depends only on the locale: Russian, Uzbek, Karakalpak and Tajik get their own text, and
        // any other locale gets English.
        instructionText.text = (if (MyIdSettings.locale == MyIdLocale.Russian) "Приблизьте или отдалите камеру, чтобы отсканировать документ."
        else if (MyIdSettings.locale == MyIdLocale.Uzbek) "Hujjatingizni skanerlash uchun kamerani yaqinlashtiring yoki uzoqlashtiring."
        else if (MyIdSettings.locale == MyIdLocale.Karakalpak) "Hújjetińizdi skanerlew ushın kameranı jaqınıraq yamasa uzaǵıraq jılıstırıń."
        else if (MyIdSettings.locale == MyIdLocale.Tajik) "Барои скан кардани ҳуҷҷати худ камераро наздиктар ё дуртар кунед."
        else "Move camera closer or farther away to scan your document.")
        // The outline image and aiming hint follow the document type, and each hint falls back to
        // English in the same way.
        when (documentType) {
            1 -> {
                imageShape.setImageResource(R.drawable.myid_shape_idcard)
                messageText.text = if (MyIdSettings.locale == MyIdLocale.Russian) "Наведите камеру на QR-код"
                else if (MyIdSettings.locale == MyIdLocale.Tajik) "Камераи худро ба рамзи QR равона кунед"
                else if (MyIdSettings.locale == MyIdLocale.Uzbek) "Telefoningiz kamerasini ID kartangizning QR kod tomoniga olib keling"
                else if (MyIdSettings.locale == MyIdLocale.Karakalpak) "Kameranı QR kodqa tuwırlań"
                else "Point your camera at the QR code"
            }
            2 -> {
                imageShape.setImageResource(R.drawable.myid_shape_passport)
                messageText.text = if (MyIdSettings.locale == MyIdLocale.Russian) "Наведите камеру к странице паспорта с фотографией"
                else if (MyIdSettings.locale == MyIdLocale.Tajik) "Камераро ба саҳифаи аксҳои шиноснома равона кунед"
                else if (MyIdSettings.locale == MyIdLocale.Uzbek) "Telefoningiz kamerasini pasportingizning rasm sahifasiga olib keling"
                else if (MyIdSettings.locale == MyIdLocale.Karakalpak) "Kameranı pasporttıń súwretli betine qaratıń"
                else "Point your camera at the passport photo page"
            }
            3 -> {
                imageShape.setImageResource(R.drawable.myid_shape_driver_license)
                messageText.text = if (MyIdSettings.locale == MyIdLocale.Russian) "Наведите камеру телефона на водительское удостоверение"
                else if (MyIdSettings.locale == MyIdLocale.Tajik) "Камераи телефони худро ба шаҳодатномаи ронандагии худ равона кунед"
                else if (MyIdSettings.locale == MyIdLocale.Uzbek) "Telefoningiz kamerasini haydovchilik guvohnomasiga olib keling"
                else if (MyIdSettings.locale == MyIdLocale.Karakalpak) "Kameranı aydawshılıq gúwalıǵına qaratıń"
                else "Point the camera at the driver's license"
            }
        }
        // If permission is already granted, the camera starts at once. Otherwise the request's
        // outcome goes to PermissionResultCallback, and nothing starts here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            this.startCamera()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Can run more than once on the same controller, so it first unbinds and removes the previous
     * analyzer before applying settings.
     */
    fun startCamera() {
        val cameraController = this.cameraController
        cameraController.unbind()
        cameraController.clearImageAnalysisAnalyzer()
        cameraController.cameraSelector = this.analysisOptions
        // Null target sizes leave the preview and analysis resolutions to CameraX defaults.
        cameraController.previewTargetSize = null
        cameraController.imageAnalysisTargetSize = null
        cameraController.isTapToFocusEnabled = false
        // Only the image-analysis flag is set, so image capture and video capture stay off.
        cameraController.setEnabledUseCases(CameraController.IMAGE_ANALYSIS)
        this.previewView.controller = cameraController
        // The old scanner is stopped before it is replaced, so two scanners never run together.
        scanner?.stop()
        // If creation throws, including the SdkRuntimeException for a type outside 1..3, the
        // method returns with the controller unbound and no analyzer set. In that case scanner
        // still holds the old, stopped instance.
        scanner = try {
            when (this.documentType) {
                1 -> IdCardScanner(this)
                2 -> PassportScanner(this)
                3 -> DocumentTextAnalyzer(this)
                else -> throw SdkRuntimeException()
            }
        } catch (error: Throwable) {
            return
        }
        // Binding happens only once a scanner exists. Frames then go to DocumentFrameAnalyzer on
        // the main thread.
        cameraController.bindToLifecycle(this)
        cameraController.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this),
            DocumentFrameAnalyzer(this),
        )
    }

    /**
     * Only the first call has an effect: it puts both values in the result intent, sets result
     * code 2001 and finishes. Any later call returns at once.
     */
    override fun finishWithResult(documentData: String, dateOfBirth: String) {
        if (this.finished) return
        this.finished = true
        val data = Intent().apply {
            putExtra("EXTRA_DOCUMENT_DATA", documentData)
            putExtra("EXTRA_DATE_OF_BIRTH", dateOfBirth)
        }
        setResult(2001, data)
        finish()
    }

    override fun onDestroy() {
        // The scanner is stopped and released before the base class starts its own teardown.
        scanner?.stop()
        scanner = null
        super.onDestroy()
    }
}
