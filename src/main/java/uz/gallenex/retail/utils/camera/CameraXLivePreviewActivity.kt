/*
 * Runs a camera screen that reads either a passport's machine-readable lines or a bank card number
 * from live text recognition. onCreate reads the intent extras, fixes the orientation, and
 * subscribes to the view model's camera provider. Each time a provider arrives, and again on every
 * resume, startCamera rebinds a preview and an image analysis use case. Frames go to a
 * TextRecognitionProcessor, which calls onTextRecognized. For the Passport type that method parses
 * the text itself and returns an MRZ through setResult; for every other type it hands cleaned
 * blocks to the view model. onCreate must run before startCamera, because cameraSelector,
 * previewView and graphicOverlay are dereferenced with !!.
 */
package uz.gallenex.retail.utils.camera

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.PersistableBundle
import android.preference.PreferenceManager
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.annotation.KeepName
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.romainpiel.shimmer.Shimmer
import com.romainpiel.shimmer.ShimmerTextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.gallenex.retail.utils.camera.facedetector.GraphicOverlay
import uz.anormobile.retail.R
import androidx.core.app.ActivityCompat
import androidx.camera.core.CameraSelector as AnalyzerConfig
import uz.myid.android.sdk.AppContainer
import androidx.camera.core.Preview as CameraPreviewUseCase
import androidx.camera.lifecycle.ProcessCameraProvider as CameraProvider
import uz.myid.android.sdk.CardScanCloseEvent
import androidx.core.content.ContextCompat as ColorUtils
import uz.myid.android.sdk.IdentDocScanView
import androidx.camera.core.ImageAnalysis
import uz.myid.android.sdk.Inst3PanScanCloseEvent
import uz.myid.android.sdk.InstallmentPanScanViewEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import uz.myid.android.sdk.Log2
import uz.myid.android.sdk.ResolutionHelper
import uz.myid.android.sdk.ScanViewModel
import uz.myid.android.sdk.TextRecognitionProcessor
import uz.myid.android.sdk.TextRecognitionViewModel
import androidx.lifecycle.ViewModelProvider
import uz.myid.android.sdk.empty
import kotlinx.coroutines.launch
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

/**
 * Implements the recognizer's listener itself, so this activity is both the frame consumer and the
 * receiver of recognized text.
 */
@KeepName
class CameraXLivePreviewActivity : FragmentActivity(R.layout.activity_vision_camerax_live_preview),
    TextRecognitionProcessor.TextRecognizedListener {

    private var viewModel: ScanViewModel? = null
    private var previewView: PreviewView? = null
    internal var graphicOverlay: GraphicOverlay? = null
    /**
     * Null until the view model's cameraProviderLiveData delivers; until then startCamera does
     * nothing.
     */
    private var cameraProvider: CameraProvider? = null
    private var preview: CameraPreviewUseCase? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Replaced on every startCamera run; the old instance is stopped first so only one recognizer
     * is active.
     */
    internal var textAnalyzer: TextRecognitionProcessor? = null
    /**
     * Set to true just before the analyzer is attached in startCamera.
     */
    internal var analyzing = false
    private var cameraSelector: AnalyzerConfig? = null
    /**
     * Both come from intent extras and are sent, empty if missing, with the card scan close event.
     */
    private var screenFrom: String? = null
    private var cardBrand: String? = null
    private val lensFacing = 1
    /**
     * Toggled by the flash button and overwritten by the view model's flashEnabledLiveData.
     */
    private var flashEnabled = false
    /**
     * Checked in startCamera; any other value makes it log and return before the analysis use case
     * is built.
     */
    private var modelName = "Text Recognition Latin"
    /**
     * Chooses the orientation, the hint image, the analytics events and which branch of
     * onTextRecognized runs; Passport when the intent has no "action" extra.
     */
    private var mrzType: CardScanContract.MrzType = CardScanContract.MrzType.Passport

    /**
     * Built on first access with the application's AndroidViewModel factory, so one
     * TextRecognitionViewModel is shared by the observers, startCamera's provider and the card
     * branch of onTextRecognized.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(TextRecognitionViewModel::class.java)
    }

    /**
     * Rebuilds both use cases from scratch: it unbinds everything, binds a fresh preview if the
     * live viewport preference allows, then binds a fresh text analysis use case. It is safe to
     * call repeatedly, from the provider observer, onResume and the permission result.
     */
    fun startCamera() {
        cameraProvider?.let { it ->
            it.unbindAll()
            // The preference defaults to true, so without a stored value the preview is shown.
            val isCameraLiveViewportEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                getString(R.string.pref_key_camera_live_viewport), true)
            if (isCameraLiveViewportEnabled && cameraProvider != null) {
                preview?.let {
                    cameraProvider?.unbind(it)
                }
                val builder = CameraPreviewUseCase.Builder()
                // 640x360 is only the fallback; a non-null size from ResolutionHelper replaces it.
                val targetResolution = Size(640, 360)
                builder.setTargetResolution(targetResolution)
                ResolutionHelper.getTargetResolution(lensFacing, this)?.let {
                    builder.setTargetResolution(it)
                }
                preview = builder.build()
                preview?.setSurfaceProvider(previewView!!.surfaceProvider)

                // The listener binds the already stored cameraProvider on the main executor, not
                // the future's own result; a failure to add the listener is only logged.
                val cameraProviderFuture = CameraProvider.getInstance(this)
                try {
                    cameraProviderFuture.addListener({
                        cameraProvider?.bindToLifecycle(this@CameraXLivePreviewActivity, cameraSelector!!, preview)
                    }, ColorUtils.getMainExecutor(this))
                } catch (e: Exception) {
                    Log2.logErrorThrowable(e)
                }
                // The click handler only flips flashEnabled and the button's selected state.
                val flashView = findViewById<ImageView>(R.id.imageViewFlash)!!
                flashView.setOnClickListener {
                    flashEnabled = !flashEnabled
                    flashView.isSelected = flashEnabled
                }
            }
            // Analysis is bound even when the preview preference is off, so recognition runs
            // without a visible preview.
            cameraProvider?.let {
                if (imageAnalysis != null) {
                    it.unbind(imageAnalysis)
                }
                textAnalyzer?.stop()
                try {
                    // modelName is always set to this value in onCreate, so this path normally
                    // goes on to create the recognizer.
                    if (modelName != "Text Recognition Latin") {
                        throw IllegalStateException("Invalid model name")
                    }
                    val options = TextRecognizerOptions.Builder().build()
                    textAnalyzer = TextRecognitionProcessor(
                        this,
                        options,
                        this
                    )
                } catch (e: Exception) {
                    Log2.logErrorThrowable(e)
                    return
                }
                // Same resolution rule as the preview: ResolutionHelper's size wins over 640x360
                // when present.
                val builder = ImageAnalysis.Builder()
                builder.setTargetResolution(Size(640, 360))
                ResolutionHelper.getTargetResolution(lensFacing, this)?.let {
                    builder.setTargetResolution(it)
                }
                imageAnalysis = builder.build()
                // The analyzer runs on the main executor, so onTextRecognized and its view updates
                // run on the UI thread.
                analyzing = true
                imageAnalysis?.setAnalyzer(ColorUtils.getMainExecutor(this)) { imageProxy ->
                    textAnalyzer?.processImageProxy(imageProxy, graphicOverlay!!)
                }
                // Bound in a separate call from the preview, so the two use cases share the
                // lifecycle and the selector.
                cameraProvider!!.bindToLifecycle(this, cameraSelector!!, imageAnalysis)
            }
        }
    }

    /**
     * Returns every permission the app's manifest declares, not only the camera; a missing list or
     * a lookup failure gives an empty array.
     */
    fun getRequestedPermissions(): Array<String> {
        return try {
            val pi = packageManager
                .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)

            pi.requestedPermissions ?: arrayOf()
        } catch (e: Exception) {
            arrayOf()
        }
    }

    /**
     * super runs first and finishes the screen; the close event is tracked afterwards and only for
     * the Card type.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        if (mrzType is CardScanContract.MrzType.Card)  {

            AppContainer.getContainer().analytics().track(CardScanCloseEvent(
                screenFrom = screenFrom.orEmpty(),
                card = cardBrand.orEmpty()
            ))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // An extra that is missing or holds null falls back to Passport.
        mrzType = intent?.extras?.getParcelable<CardScanContract.MrzType>("action")
            ?: CardScanContract.MrzType.Passport
        modelName = "Text Recognition Latin"
        cameraSelector = AnalyzerConfig.Builder().requireLensFacing(lensFacing).build()
        previewView = findViewById(R.id.preview_view)
        val passportPreviewImageView = findViewById<ImageView>(R.id.imageView)!!
        val shimmer = Shimmer()
        shimmer.start(findViewById<ShimmerTextView>(R.id.shimmerText)!!)
        // Passports and ID cards are scanned in landscape, bank and installment cards in portrait.
        requestedOrientation = if (mrzType !is CardScanContract.MrzType.Card && mrzType !is CardScanContract.MrzType.InstallmentCard) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // flow defaults to an empty string; screenFrom and cardBrand stay nullable and are made
        // empty where they are sent.
        val flow = intent.extras?.getString("flow") ?: ""
        screenFrom = intent.extras?.getString("screen_from")
        cardBrand = intent.extras?.getString("card_brand")

        // Both document types show the shimmer hint and set a type-specific image; other types
        // show neither, and only InstallmentCard tracks a view event.
        if (mrzType == CardScanContract.MrzType.Passport) {
            findViewById<ShimmerTextView>(R.id.shimmerText)!!.visibility = View.VISIBLE
            passportPreviewImageView.setImageResource(2131231264)
        } else if (mrzType == CardScanContract.MrzType.IdCard) {
            findViewById<ShimmerTextView>(R.id.shimmerText)!!.visibility = View.VISIBLE
            passportPreviewImageView.setImageResource(R.drawable.bc_id_card)
        } else {
            when (mrzType) {
                is CardScanContract.MrzType.InstallmentCard -> {
                    AppContainer.getContainer().analytics().track(
                        InstallmentPanScanViewEvent(flow, screenFrom ?: "")
                    )
                }
                else -> {}
            }
        }

        if (previewView == null) {
            Log2.logVerbose("previewView is null")
        }
        graphicOverlay = findViewById(R.id.graphic_overlay)
        // Each delivered provider triggers a full camera restart.
        viewModelLazy.cameraProviderLiveData.observe(this) {
            cameraProvider = it
            startCamera()
        }

        val cardNumberTxt = findViewById<TextView>(R.id.card_number_text)!!
        viewModelLazy.cardNumberLiveData.observe(this) {
            cardNumberTxt.text = it
        }

        // repeatOnLifecycle starts this block whenever the lifecycle reaches CREATED, and each run
        // calls observe with a new lambda.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModelLazy.flashEnabledLiveData.observe(this@CameraXLivePreviewActivity) {
                    flashEnabled = it
                }
            }
        }

        // At the first permission not yet granted, it collects every ungranted one, requests them
        // in one call and returns from onCreate. When all are granted no request is made, and the
        // camera starts through the provider observer.
        getRequestedPermissions().forEach {
            if (ColorUtils.checkSelfPermission(this@CameraXLivePreviewActivity, it)
                != PackageManager.PERMISSION_GRANTED
            ) {
                val arrayPreviewPermissions = mutableListOf<String>()
                getRequestedPermissions().forEach { it ->
                    if (ColorUtils.checkSelfPermission(
                            this@CameraXLivePreviewActivity,
                            it
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        arrayPreviewPermissions.add(it)
                    }
                }
                if (arrayPreviewPermissions.isNotEmpty()) {
                    ActivityCompat.requestPermissions(
                        this@CameraXLivePreviewActivity, arrayPreviewPermissions.toTypedArray(),
                        102446)
                }
                return
            }
        }
    }

    /**
     * Stops recognition and releases the camera before the installment close event is tracked.
     */
    public override fun onDestroy() {
        super.onDestroy()
        textAnalyzer?.stop()
        cameraProvider?.unbindAll()

        when (mrzType) {
            is CardScanContract.MrzType.InstallmentCard -> {
                AppContainer.getContainer().analytics().track(
                    Inst3PanScanCloseEvent()
                )
            }
            else -> {}
        }
    }

    /**
     * Only the recognizer is stopped; use cases stay bound until onDestroy or the next
     * startCamera.
     */
    public override fun onPause() {
        super.onPause()

        textAnalyzer?.stop()
    }

    /**
     * Ignores grantResults and rechecks every declared permission; the camera starts only if all
     * of them are now granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val allGranted = getRequestedPermissions().all {
            ColorUtils.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            startCamera()
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Tracks a scan view on every resume and restarts the camera, which builds a new recognizer
     * after the one stopped in onPause.
     */
    public override fun onResume() {
        super.onResume()

        AppContainer.getContainer().analytics().track(
            IdentDocScanView()
        )
        startCamera()
    }

    /**
     * Stores the model name under STATE_SELECTED_MODEL in the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString(STATE_SELECTED_MODEL, modelName)
    }

    /**
     * Called by the processor for each analyzed frame on the main executor; it may finish the
     * activity (Passport) or mark the view model done (other types).
     */
    override fun onTextRecognized(results: Text) {
        if (mrzType == CardScanContract.MrzType.Passport) {
            findViewById<TextView>(R.id.card_number_text)!!.visibility = View.GONE
            for (block in results.textBlocks) {
                val blockText = block.text
                // Spaces are removed first, so an MRZ line split by OCR spacing can still reach
                // the 44 characters the regex needs.
                val input = blockText.replace(" ", "")
                var officialText = ""
                // After the two leading letters, letters OCR confuses with digits are read as digits
                input.forEachIndexed { index, c ->
                    if (index == 0 || index == 1) {
                        officialText += c
                    } else {
                        val obj = c.toString().lowercase()
                        officialText += when (obj) {
                            "o" -> {
                                "0"
                            }
                            "s" -> {
                                "5"
                            }
                            "l" -> {
                                "1"
                            }
                            else -> {
                                c
                            }
                        }
                    }
                }
                // The pattern is 2 letters, 8 digits, UZB, 7 digits, 1 letter and 23 digits, which
                // is exactly 44 characters: letters at 0..1, digits at 2..9, UZB at 10..12, digits
                // at 13..19, a letter at 20 and digits at 21..43.
                if (officialText.matches("^[A-Z]{2}[0-9]{8}UZB[0-9]{7}[A-Z][0-9]{23}\$".toRegex())) {
                    val resultIntent = Intent()
                    val mrzDoc: CardScanContract.MRZ
                    try {
                        val serial = officialText.substring(0, 2)
                        // substring(2, 9) takes indices 2 to 8, seven characters of the
                        // eight-digit run.
                        val number = officialText.substring(2, 9)
                        // Uses input.length, which equals officialText's length because every
                        // character maps to exactly one character; for 44 characters this is
                        // indices 28..41, fourteen digits.
                        val passportId = officialText.substring(input.length - 16, input.length - 2)
                        // With a 44-character string this takes indices 21..26, six characters
                        // read as YYMMDD for the expiry date (held under the birth names below).
                        val bDate = officialText.substring(input.length - 7 - 16, input.length - 1 - 16)
                        // Indices 13..18 follow the letters UZB at 10..12 and are read as YYMMDD
                        // for the birth date.
                        val eDate = officialText.substring(13, 19)
                        // Only the first two characters of bDate feed the year used for the issue
                        // date.
                        val birthYear = bDate.substring(0, 2)
                        var centuryBirthDate = 0
                        val year = StringBuilder()
                        year.append("20")
                        year.append(birthYear)

                        // A passport runs ten years, so the issue year is the expiry year less ten:
                        // expiry digits "30" give 2030, minus 10 gives 2020.
                        centuryBirthDate = year.toString().toInt()
                        centuryBirthDate -= 10
                        val birthMonth = bDate.substring(2, 4)
                        val birthDay = bDate.substring(4, 6)
                        val expireYear = eDate.substring(0, 2)
                        val monthSub = eDate.substring(2, 4)
                        val daySub = eDate.substring(4, 6)
                        val month = monthSub.toInt()
                        val day = daySub.toInt()
                        // Checks eDate's month and day; a block such as one with eDate "951301" is
                        // skipped, and the loop goes on to the next block.
                        if (month > 12 || day > 31 || month == 2 && day > 29) {
                            continue
                        }
                        // A birth year above 30 is put in the 1900s, anything else in the 2000s,
                        // e.g. "95" gives 1995.
                        var century = if (expireYear.toInt() > 30) {
                            "19"
                        } else {
                            "20"
                        }
                        // Only bDate is used here, always with a "20" prefix.
                        val year2 = StringBuilder()
                        year2.append("20")
                        val birthYear2 = bDate.substring(0, 2)
                        year2.append(birthYear2)
                        year2.append("-")
                        year2.append(birthMonth)
                        year2.append("-")
                        year2.append(birthDay)
                        // The expiry date with a fixed "20" prefix, e.g. 2030-03-14.
                        val expireDate = year2.toString()
                        val curMonth = birthMonth.toInt()
                        val curDay = birthDay.toInt()
                        // Stays null if formatting fails, and the MRZ is then built with a null
                        // issue date.
                        var issueDate: String? = null
                        val calendar = Calendar.getInstance()
                        try {
                            val outSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            // Calendar months are zero-based, hence curMonth - 1; with the default
                            // lenient calendar an out-of-range month or day rolls over instead of
                            // failing.
                            calendar.set(centuryBirthDate, curMonth - 1, curDay)
                            // The issue date is the day after the expiry ten years back, e.g.
                            // expiry 2030-03-14 gives 2020-03-15.
                            calendar.add(Calendar.DAY_OF_YEAR, 1)
                            try {
                                issueDate = outSdf.format(calendar.time)
                            } catch (e2: ParseException) {
                                Log2.logErrorThrowable(e2)
                            }
                            Log2.logVerbose("birthhhhh -> $century$expireYear-$monthSub-$daySub")
                        } catch (ex: Exception) {
                            Log2.logErrorThrowable(ex)
                            continue
                        }
                        // birthDate joins the century with eDate, e.g. eDate "950614" gives
                        // 1995-06-14, while expireDate comes from bDate.
                        mrzDoc = CardScanContract.MRZ(
                            card = null,
                            pinfl = passportId, birthDate = "$century$expireYear-$monthSub-$daySub",
                            expireDate = expireDate,
                            issueDate = issueDate,
                            passportSeries = serial,
                            passportNumber = number,
                            docType = null
                        )
                        resultIntent.putExtra("mrz.doc", mrzDoc)
                        // Frames stop before the result is set and the activity finishes.
                        cameraProvider?.unbindAll()
                        this.setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    } catch (e: Exception) {
                        Log2.logErrorThrowable(e)
                    }
                }
            }
        } else {
            // For every type except Passport, the view model holds the state: done, the
            // replacement table and both regexes.
            val vm = viewModelLazy
            val prevDone = vm.done
            val textBlocks = results.textBlocks
            // Once a card has been detected, later frames are ignored until something else clears
            // done.
            if (prevDone) {
                return

            } else {
                // Each block loses its spaces and has every character passed through
                // charReplacements, with unmapped characters kept.
                val processedTexts = textBlocks.map { textBlock ->
                    var processedText = ""
                    textBlock.text.replace(" ", String.empty()).forEach {
                        processedText += vm.charReplacements.getOrDefault(it, it)
                    }
                    processedText
                }
                // Keeps only the blocks that match either pattern; how many remain decides the
                // case below.
                val firstSecondStrings = processedTexts.filter {
                    vm.firstRegex.matches(it) || vm.secondRegex.matches(
                        it
                    )
                }
                val recognizedCardNumber = vm.recognizedCardNumber
                when (firstSecondStrings.size) {
                    0 -> {
                        // No match clears the shown number.
                        recognizedCardNumber.setValue(String.empty())
                    }
                    1 -> {
                        val firstIsSecond = firstSecondStrings.first()

                        // A single match counts as the card number if it fits firstRegex;
                        // otherwise it is taken as the expiry, and the number is left empty.
                        val pair =
                            if (vm.firstRegex.matches(firstIsSecond)) {
                                firstIsSecond to String.empty()
                            } else {
                                String.empty() to firstIsSecond
                            }
                        val newCardNumber = pair.first
                        recognizedCardNumber.setValue(newCardNumber)
                        // Only a non-blank number ends the scan, so an expiry on its own only
                        // clears the display.
                        if (!newCardNumber.isBlank()) {
                            vm.done = true
                            vm.viewModelScope.launch { vm.onCardDetected(newCardNumber = pair.first, newExpireDate = pair.second) }
                        }
                    }
                    // With two matches the first in block order is taken as the number and the
                    // last as the expiry, without rechecking which regex each matched; three or
                    // more matches are ignored.
                    2 -> {
                        val newCardNumber = firstSecondStrings.first()
                        val newExpireDate = firstSecondStrings.last()
                        recognizedCardNumber.setValue(newCardNumber)
                        vm.done = true
                        vm.viewModelScope.launch { vm.onCardDetected(newCardNumber = newCardNumber, newExpireDate = newExpireDate) }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * STATE_SELECTED_MODEL is the bundle key used in onSaveInstanceState.
     */
    companion object {
        const val DEFAULT_FLAG = 0
        private const val STATE_SELECTED_MODEL = "selected_model"
    }
}
