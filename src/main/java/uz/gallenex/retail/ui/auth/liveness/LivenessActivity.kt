/*
 * Runs the identity check before sign-in: it gathers passport data, gets a face photo and hands
 * both to a photo-check step. setupScreen reads the intent extras, then either goes straight to
 * the camera step (actions 10001 and 10003) or opens the passport step first. Document scans store
 * the passport number, issue date, birth date and PINFL in the view model's SharedPreferences.
 * openCheckPhoto reads those values back, reformats the dates and passes everything to the photo
 * check as fragment arguments. The face comes from the MyID flow when the FaceRecognitionFeature
 * flag is on, or from CameraFragment otherwise, and the activity finishes once either check-photo
 * fragment posts a result.
 */
package uz.gallenex.retail.ui.auth.liveness

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import pub.devrel.easypermissions.EasyPermissions
import uz.gallenex.retail.data.analytics.keyword.model.PassportType
import uz.gallenex.retail.ui.auth.liveness.model.UsageFlow
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoCreditFragment
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.anormobile.retail.R
import uz.myid.android.sdk.ActivityLivenessBinding
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.AuthKeyEvent
import uz.myid.android.sdk.AuthKeyEvent2
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.CameraFragment
import uz.myid.android.sdk.FaceRecognitionFeature
import uz.myid.android.sdk.MyIdResultData as MyIdSuccess
import uz.myid.android.sdk.OnPermissionGranted
import uz.myid.android.sdk.PassportFragment
import uz.myid.android.sdk.PermissionUtils
import uz.myid.android.sdk.ViewBinding2
import uz.myid.android.sdk.createMyIdIntent
import uz.myid.android.sdk.getItem
import uz.myid.android.sdk.AmountFormatter.openFragment
import uz.myid.android.sdk.saveBitmapToFile
import uz.myid.android.sdk.takeMyIdResult

class LivenessActivity : BaseActivity2(R.layout.activity_liveness), EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Turns a day.month.year date into year-month-day, so "05.03.1990" becomes "1990-03-05".
         * Null or blank input comes back unchanged, and text that does not parse, such as
         * "1990-03-05", gives null, which callers replace with the original text.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatDate(date: String?): String? {
            if (date.isNullOrBlank()) {
                return date
            }

            val sdf = SimpleDateFormat("dd.MM.yyyy")
            val format = SimpleDateFormat("yyyy-MM-dd")

            return kotlin.runCatching {
                val d = sdf.parse(date)
                if (d != null) {
                    format.format(d)
                } else null
            }
                .getOrNull()
        }
    }

    /** The Hilt factory of this screen's and its steps' view models (LivenessViewModelFactory). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = uz.myid.android.sdk.LivenessViewModelFactory(uz.myid.android.sdk.ActivityComponentImpl.AppGraph.get(this))

    /**
     * Set from the "applicationId" extra. Bundle.getLong gives 0 when that key is absent, so the
     * value stays null only when the intent has no extras at all.
     */
    var applicationId: Long? = null
    var action: Int = 0
    lateinit var viewModel: LivenessViewModel

    private lateinit var binding: ActivityLivenessBinding

    /**
     * openCheckPhoto compares this with "FLOW_TAKEN_CREDIT" to choose the credit variant of the
     * check-photo fragment.
     */
    private var creditFlowKey: String? = null
    var skipFace: Boolean = false

    var usageFlow: UsageFlow? = null

    /**
     * These start as the intent extras. openCheckPhoto overwrites pinfl, passportSeries, birthDate
     * and issueDate with stored scan values, while passportNumber, documentType, expireDate and
     * reqType go on exactly as the intent gave them.
     */
    private var passportSeries: String? = null
    private var passportNumber: String? = null
    private var documentType: String? = null
    private var birthDate: String? = null
    private var pinfl: String? = null
    private var issueDate: String? = null
    private var expireDate: String? = null
    private var reqType: String? = null

    var passportType: PassportType = PassportType.BIO
    /**
     * The observer added in setupScreen copies each value into passportType, and onPause removes
     * that observer.
     */
    private val passportTypeLive = MutableLiveData<PassportType>()

    /**
     * Handles MyID results: a portrait goes to handleMyIdSuccessResult, an error shows a toast and
     * closes the screen, and leaving the flow closes the screen without a message.
     */
    private val myIdLauncher = takeMyIdResult(
        onSuccess = ::handleMyIdSuccessResult,
        onError = { _, _ -> showErrorAndFinish() },
        onExit = { finish() }
    )

    /**
     * Handles the ID card scan. The result is destructured by position, so the order of these
     * names must match the component order of the scan result.
     */
    private val cardScanLauncher = registerForActivityResult(
        CardScanContract.IdCardScan()
    ) { (uri, pinfl, issue, expire, mrz, gender, authNumber, series, dob, expirePass) ->
        if (uri != null) {
            viewModel.sharedPreferences.edit { putString("PASSPORT_NUMBER", mrz.mrz) }
            viewModel.sharedPreferences.edit { putString("PASSPORT_ISSUE", issue) }
            viewModel.sharedPreferences.edit { putString("PASSPORT_BIRTH", dob) }
            viewModel.sharedPreferences.edit { putString("PASSPORT_PINFL", pinfl) }
            // The scanned values must be stored before this call, because openCheckPhoto reads
            // them back from the same keys. path!! throws if the URI has no path. A scan with no
            // URI is handled like a back press.
            openCheckPhoto(uri.path!!)
        } else checkBackPressed()
    }

    /**
     * The passport's MRZ scan (the document step's passport choice): the passport's number and
     * dates are kept as the ID card's are, then the camera takes the face.
     */
    val mrzScanLauncher = registerForActivityResult(CardScanContract()) { result ->
        if (result is CardScanContract.MRZ) {
            // Series and number are joined into one value, so "AA" and "1234567" give "AA1234567",
            // which openCheckPhoto later sends as passport_series.
            savePassportData(
                result.passportSeries.orEmpty() + result.passportNumber.orEmpty(),
                result.issueDate.orEmpty(),
                result.birthDate.orEmpty(),
                result.pinfl.orEmpty()
            )
            requestCameraAndStart(true)
        }
    }

    /**
     * When the face flag is on and exactly one entry is on the back stack, back pops that entry
     * and restarts the MyID flow instead of leaving. In every other case the normal back handling
     * runs.
     */
    fun checkBackPressed() {
        val isMyIdEnabled = AppContainer.getContainer().featureFlags().getItem(FaceRecognitionFeature).enabled

        if (isMyIdEnabled) {
            if (supportFragmentManager.backStackEntryCount == 1) {
                supportFragmentManager.popBackStack()
                startMyIdFlow()
            } else {
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    /**
     * Logs MY_ID_START, builds the intent from the app's MyID config and launches it through
     * myIdLauncher, so the result arrives in myIdLauncher's callbacks.
     */
    fun startMyIdFlow() {
        AppContainer.getContainer()
            .analytics()
            .track(AuthKeyEvent(AuthKeyEvent2.MY_ID_START))
        val config = AppContainer.getContainer()
            .myIdConfigProvider()
            .getConfig()
        val getIntent = createMyIdIntent(config)
        myIdLauncher.launch(getIntent)
    }

    fun requestCameraAndStart(allowCancel: Boolean) {
        // Without camera permission this only requests it under code 1002 and returns. The grant
        // comes back through onPermissionsGranted, which calls this method again with allowCancel
        // false.
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermissions(
                this,
                "1002",
                1002,
                Manifest.permission.CAMERA
            )
            return
        }
        if (AppContainer.getContainer().featureFlags().getItem(FaceRecognitionFeature).enabled) {
            startMyIdFlow()
        } else {
            openFragment(supportFragmentManager, CameraFragment(), allowCancel, true)
        }
    }

    fun showErrorAndFinish() {
        Toast.makeText(
            this,
            getString(R.string.myid_error_message),
            Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    /**
     * The MyID portrait is saved to a file and its path goes to the photo check. A missing
     * portrait or a null path from the save ends the screen with an error toast.
     */
    private fun handleMyIdSuccessResult(result: MyIdSuccess) {
        val path = result.portraitImage?.let { saveBitmapToFile(this, it) }

        if (path != null) {
            openCheckPhoto(path)
        } else {
            showErrorAndFinish()
        }
    }

    /**
     * Each value is written under its own key in a separate edit call, and openCheckPhoto reads
     * the same four keys.
     */
    fun savePassportData(
        passportNum: String,
        passportIssue: String,
        passportBirth: String,
        pinfl: String
    ) {
        viewModel.sharedPreferences.edit { putString("PASSPORT_NUMBER", passportNum) }
        viewModel.sharedPreferences.edit { putString("PASSPORT_ISSUE", passportIssue) }
        viewModel.sharedPreferences.edit { putString("PASSPORT_BIRTH", passportBirth) }
        viewModel.sharedPreferences.edit { putString("PASSPORT_PINFL", pinfl) }
    }

    fun openCheckPhoto(path: String) {
        // Stored scan values take priority over the intent extras. formatDate then converts both
        // dates, and the original text is kept whenever formatDate returns null.
        val passportNum = viewModel.sharedPreferences.getString("PASSPORT_NUMBER", "")
        val passportIssue = viewModel.sharedPreferences.getString("PASSPORT_ISSUE", "")
        val passportBirth = viewModel.sharedPreferences.getString("PASSPORT_BIRTH", "")
        val passportPnfl = viewModel.sharedPreferences.getString("PASSPORT_PINFL", "")

        pinfl = passportPnfl ?: intent.extras?.getString("pinfl")
        passportSeries = passportNum ?: intent.extras?.getString("passport_series")
        var birthDate =
            passportBirth ?: intent.extras?.getString("birth_date")
        var issueDate = passportIssue ?: intent.extras?.getString("issue_date")
        birthDate = formatDate(birthDate) ?: birthDate
        issueDate = formatDate(issueDate) ?: issueDate
        this.birthDate = birthDate
        this.issueDate = issueDate

        // expireDate, passportNumber, documentType and reqType are not touched by the scans. They
        // carry the values setupScreen read from the intent.
        val bundle = Bundle()
        bundle.putString("phone_number", viewModel.sessionData.legacyPhoneNumber)
        bundle.putString("path", path)
        bundle.putString("pinfl", pinfl)
        bundle.putString("issue_date", issueDate)
        bundle.putString("expire_date", expireDate)
        bundle.putString("birth_date", birthDate)
        bundle.putString("passport_series", passportSeries)
        bundle.putString("passport_number", passportNumber)
        bundle.putString("document_type", documentType)
        bundle.putString("reqType", reqType)

        // Only the exact value FLOW_TAKEN_CREDIT opens the credit variant. A null key or any other
        // value opens the standard check-photo fragment.
        if (creditFlowKey == "FLOW_TAKEN_CREDIT") {
            val checkPhotoFragment = CheckPhotoCreditFragment()
            checkPhotoFragment.arguments = bundle
            openFragment(supportFragmentManager, checkPhotoFragment, true, true)
        } else {
            val checkPhotoFragment = CheckPhotoFragment()
            checkPhotoFragment.arguments = bundle
            openFragment(supportFragmentManager, checkPhotoFragment, true, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // From the first pause on, passportType no longer follows passportTypeLive, because the
        // observer is added only in setupScreen.
        passportTypeLive.removeObservers(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The permission result is passed to PermissionUtils together with this activity before
        // the framework's own handling runs.
        PermissionUtils.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @OnPermissionGranted(1001)
    fun requireQRPermission() {
        // If the camera is already allowed, the ID card scan starts at once. Otherwise the request
        // uses code 1001, and its grant starts the scan from onPermissionsGranted.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            cardScanLauncher.launch(CardScanContract.MrzType.IdCard)
        } else {
            PermissionUtils.requestPermissions(
                this,
                "1001",
                1001,
                Manifest.permission.CAMERA
            )
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {}

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Code 1001 belongs to the ID card scan. Any other code, such as 1002 from
        // requestCameraAndStart, re-runs the camera step with allowCancel false.
        when (requestCode) {
            1001 -> cardScanLauncher.launch(CardScanContract.MrzType.IdCard)
            else -> requestCameraAndStart(false)
        }
    }

    override fun ViewBinding2.bindLayout() = setupScreen(this)

    fun setupScreen(binding: ViewBinding2) {
        // The cast requires this layout's binding to be an ActivityLivenessBinding. The view model
        // is built by defaultViewModelProviderFactory.
        this.binding = binding as ActivityLivenessBinding
        viewModel = ViewModelProvider(this)[LivenessViewModel::class.java]

        action = intent.extras?.getInt("action") ?: 0
        intent.extras?.let {
            it.getInt("FROM_CODE_WORD")
            passportSeries = it.getString("passport_series")
            passportNumber = it.getString("passport_number")
            documentType = it.getString("document_type")
            skipFace = it.getBoolean("skip_face", false)
            birthDate = it.getString("birth_date")
            pinfl = it.getString("pinfl")
            issueDate = it.getString("issue_date")
            expireDate = it.getString("expire_date")
            applicationId = it.getLong("applicationId")
            reqType = it.getString("reqType")
            creditFlowKey = it.getString("KEY_FLOW_TAKEN_CREDIT")

            val flowKey = it.getString("usageFlow")
            // UsageFlow.valueOf throws when the name is not one of the enum's entries.
            if(flowKey != null)
                usageFlow = UsageFlow.valueOf(flowKey)
        }

        // These two actions go straight to the camera flow
        if (action == 10001 || action == 10003)
            requestCameraAndStart(false)
        else openFragment(supportFragmentManager, PassportFragment(), false, true)

        with(this.binding) { backButton.setOnClickListener { checkBackPressed() } }

        passportTypeLive.observe(this) { passportType = it }

        // A fragment result posted under either check-photo fragment's simple class name closes
        // this activity.
        supportFragmentManager.setFragmentResultListener(
            CheckPhotoFragment::class.java.simpleName,
            this,
        ) { _, _ -> finish() }

        supportFragmentManager.setFragmentResultListener(
            CheckPhotoCreditFragment::class.java.simpleName,
            this,
        ) { _, _ -> finish() }
    }
}
