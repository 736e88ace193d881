/*
 * Builds the sign-in form where a user enters a passport or personal number, a date of birth and a
 * residency choice, then starts the identification flow. onCreate checks the client settings,
 * fills every label from MyIdSettings.locale and hands each input to listener objects that take
 * this activity. Those listeners and the view model call back into the public methods here:
 * validatePassport, onResidencyChecked, launchEntryScreen and the document choices. Entry screens
 * and the document scanner both start through the single activityLauncher, so all their results
 * reach the same result lambda.
 */
package uz.myid.android.sdk.presentation.auth

import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import uz.anormobile.retail.R
import uz.myid.android.sdk.AuthInputChangeHandler
import uz.myid.android.sdk.AuthInputListener
import uz.myid.android.sdk.AuthActivityResultLambda
import uz.myid.android.sdk.AuthScreenContinuation
import uz.myid.android.sdk.BackClickListener
import uz.myid.android.sdk.BaseActivity
import uz.myid.android.sdk.BtnBackInit
import uz.myid.android.sdk.BtnContinueInit
import uz.myid.android.sdk.CheckboxInit
import uz.myid.android.sdk.ContainerClickListener
import uz.myid.android.sdk.ContainerInit
import uz.myid.android.sdk.ContentAuthInit
import uz.myid.android.sdk.ContentLoadingInit
import uz.myid.android.sdk.ContinueClickListener
import uz.myid.android.sdk.DeviceFlagChanged
import uz.myid.android.sdk.DobErrorUpdater
import uz.myid.android.sdk.DocumentDialogFactory
import uz.myid.android.sdk.IntentResultContract
import uz.myid.android.sdk.InputDobInit
import uz.myid.android.sdk.InputPassportInit
import uz.myid.android.sdk.InputResidencyHintInit
import uz.myid.android.sdk.LogoInit
import uz.myid.android.sdk.MyIdSdkViewModel
import uz.myid.android.sdk.MyIdSettings
import uz.myid.android.sdk.PassportFocusListener
import uz.myid.android.sdk.PersonalIdValidator
import uz.myid.android.sdk.ResultHolder
import uz.myid.android.sdk.SubtitleInit
import uz.myid.android.sdk.TvErrorDobInit
import uz.myid.android.sdk.TvErrorPassportInit
import uz.myid.android.sdk.TvFooterInit
import uz.myid.android.sdk.TvTitleInit
import uz.myid.android.sdk.setOnClick
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.capture.model.MyIdResidency
import uz.myid.android.sdk.presentation.documentScanner.DocumentScannerScreen
import uz.myid.android.sdk.presentation.identification.FaceDetectorScreen
import uz.myid.android.sdk.presentation.identification.IdentificationScreen
import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen
import uz.myid.android.sdk.ui.component.ButtonView
import uz.myid.android.sdk.ui.component.InputView
import uz.myid.android.sdk.ui.component.LoadingView

/**
 * Each view below is created on first access by its paired initializer, which receives this
 * activity. The first access happens in onCreate after setContentView, so the layout is already
 * set by then.
 */
class AuthScreen : BaseActivity() {

    val container: LinearLayout by lazy(ContainerInit(this))
    val tvSubtitle: TextView by lazy(SubtitleInit(this))
    val inputResidencyHint: InputView by lazy(InputResidencyHintInit(this))
    val btnBack: ImageButton by lazy(BtnBackInit(this))
    val imgOrgLogo: ImageView by lazy(LogoInit(this))
    val tvTitle: TextView by lazy(TvTitleInit(this))
    val inputPassport: InputView by lazy(InputPassportInit(this))
    val inputDob: InputView by lazy(InputDobInit(this))
    val tvErrorPassport: TextView by lazy(TvErrorPassportInit(this))
    val tvErrorDob: TextView by lazy(TvErrorDobInit(this))
    val contentAuth: NestedScrollView by lazy(ContentAuthInit(this))
    val contentLoading: LoadingView by lazy(ContentLoadingInit(this))
    val tvFooter: TextView by lazy(TvFooterInit(this))
    val checkboxResidency: CheckBox by lazy(CheckboxInit(this))
    val btnContinue: ButtonView by lazy(BtnContinueInit(this))
    /**
     * The view model is scoped to this activity's own ViewModelStore, so it survives configuration
     * changes. validatePassport and launchEntryScreen read the current form values from its
     * uiState.
     */
    val viewModel: MyIdSdkViewModel by ViewModelLazy(
        MyIdSdkViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * This is registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. Entry screens and the document scanner share
     * this launcher, so every result goes to the same AuthActivityResultLambda.
     */
    val activityLauncher =
        registerForActivityResult(IntentResultContract(), AuthActivityResultLambda(this)::invoke)

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * The order of steps matters here. The layout and window setup come first. Any missing client
     * setting stops the screen before listeners or the view model continuation exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.myid_auth)
        requestedOrientation = MyIdSettings.getScreenOrientationValue()
        // The status bar and navigation bar are both white. The light-appearance flags set below
        // make their icons dark so they stay visible.
        enableEdgeToEdge(SystemBarStyle.light(Color.WHITE, Color.WHITE),
            SystemBarStyle.light(Color.WHITE, Color.WHITE))
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        // The three client checks run in a fixed order, and only the first empty value is
        // reported. Each check returns right away, because finish() does not stop the rest of
        // onCreate from running.
        if (MyIdSettings.clientId.isEmpty()) {
            finishWithError("Client ID should not be empty")
            return
        }
        if (MyIdSettings.clientHash.isEmpty()) {
            finishWithError("Client Hash should not be empty")
            return
        }
        if (MyIdSettings.clientHashId.isEmpty()) {
            finishWithError("Client Hash ID should not be empty")
            return
        }
        container.setOnClick(ContainerClickListener(this))
        btnBack.setOnClick(BackClickListener(this))

        // The logo is optional; with no logo resource set, the layout's default image is kept.
        MyIdSettings.organizationDetails.logo?.let { imgOrgLogo.setImageResource(it) }
        val selectedLocale = MyIdSettings.locale
        tvTitle.text = when (selectedLocale) {
            MyIdLocale.Uzbek -> "Kirish yoki ro'yxatdan o'tish"
            MyIdLocale.Karakalpak -> "Dizimnen ótiw"
            MyIdLocale.Tajik -> "Бақайдгирӣ"
            MyIdLocale.English -> "Login or register"
            MyIdLocale.Russian -> "Вход или регистрация"
        }
        // Any residency other than NonResident counts as resident here, so both Resident and any
        // other value open the form in resident mode.
        val residentContinuation = MyIdSettings.residency != MyIdResidency.NonResident
        tvTitle.text = when (selectedLocale) {
            MyIdLocale.Uzbek -> "Kirish yoki ro'yxatdan o'tish"
            MyIdLocale.Karakalpak -> "Dizimnen ótiw"
            MyIdLocale.Tajik -> "Бақайдгирӣ"
            MyIdLocale.English -> "Login or register"
            MyIdLocale.Russian -> "Вход или регистрация"
        }
        updateResidencyHint(residentContinuation)

        // Residents may enter a passport series and number or a personal number, so both the label
        // and the hint name both options. Non-residents see only the personal number.
        val passportTitle = if (residentContinuation) {
            when (selectedLocale) {
                MyIdLocale.Uzbek -> "Pasport seriyasi va raqami yoki JSHSHIR"
                MyIdLocale.Karakalpak -> "Pasport seriyası hám nomeri yamasa FShJIN"
                MyIdLocale.Tajik -> "Силсила, рақами шиноснома ёки РМШҶ"
                MyIdLocale.English -> "Passport series and number or PINI"
                MyIdLocale.Russian -> "Серия и номер паспорта или ПИНФЛ"
            }
        } else {
            when (selectedLocale) {
                MyIdLocale.Uzbek -> "JSHSHIR"
                MyIdLocale.Karakalpak -> "FShJIN"
                MyIdLocale.Tajik -> "РМШҶ"
                MyIdLocale.English -> "PINI"
                MyIdLocale.Russian -> "ПИНФЛ"
            }
        }
        val passportHint = if (residentContinuation) {
            when (selectedLocale) {
                MyIdLocale.Uzbek -> "AA1234567 | JSHSHIR"
                MyIdLocale.Karakalpak -> "AA1234657 | FShJIN"
                MyIdLocale.Tajik -> "AA1234657 | РМШҶ"
                MyIdLocale.English -> "AA1234567 | PINI"
                MyIdLocale.Russian -> "AA1234567 | ПИНФЛ"
            }
        } else {
            when (selectedLocale) {
                MyIdLocale.Uzbek -> "JSHSHIR"
                MyIdLocale.Karakalpak -> "FShJIN"
                MyIdLocale.Tajik -> "РМШҶ"
                MyIdLocale.English -> "PINI"
                MyIdLocale.Russian -> "ПИНФЛ"
            }
        }
        inputPassport.setTitleAndHint(passportTitle, passportHint)
        inputPassport.setTrailingClickListener(DocumentDialogFactory(this))
        // The number listener gets the residency as it was read at start, together with this
        // activity.
        inputPassport.setNumberInputListener(residentContinuation, AuthInputListener(this, residentContinuation))
        inputPassport.setFocusListener(PassportFocusListener(this))

        val dobTitle = when (selectedLocale) {
            MyIdLocale.Uzbek -> "Tug'ilgan kun"
            MyIdLocale.Karakalpak -> "Tuwılǵan sánesi"
            MyIdLocale.Tajik -> "Санаи таваллуд"
            MyIdLocale.English -> "Date of birth"
            MyIdLocale.Russian -> "Дата рождения"
        }
        val dobHint = when (selectedLocale) {
            MyIdLocale.Uzbek -> "kk.oo.yyyy"
            MyIdLocale.Karakalpak -> "kk.aa.jjjj"
            MyIdLocale.Tajik -> "рӯз.моҳ.сол"
            MyIdLocale.English -> "dd.mm.yyyy"
            MyIdLocale.Russian -> "дд.мм.гггг"
        }
        inputDob.setTitleAndHint(dobTitle, dobHint)
        inputDob.setDateInputListener(AuthInputChangeHandler(this))
        inputDob.setFocusListener(DobErrorUpdater(this))

        checkboxResidency.text = when (selectedLocale) {
            MyIdLocale.Uzbek -> "Men norezidentman"
            MyIdLocale.Karakalpak -> "Men rezident emespen"
            MyIdLocale.Tajik -> "Ман ғайрирезидент ҳастам"
            MyIdLocale.English -> "I am a non-resident"
            MyIdLocale.Russian -> "Я нерезидент"
        }
        // The listener is attached before isChecked is set. CompoundButton calls it only when the
        // state actually changes. A NonResident start flips the box from unchecked to checked and
        // runs onResidencyChecked(true). A resident start leaves it unchecked and triggers
        // nothing.
        checkboxResidency.setOnCheckedChangeListener { _, isChecked -> onResidencyChecked(isChecked) }
        checkboxResidency.isChecked = !residentContinuation

        btnContinue.text = when (selectedLocale) {
            MyIdLocale.Uzbek -> "Davom etish"
            MyIdLocale.Karakalpak -> "Dawam etiw"
            MyIdLocale.Tajik -> "Идома додан"
            MyIdLocale.English -> "Continue"
            MyIdLocale.Russian -> "Продолжить"
        }
        btnContinue.setOnClick(ContinueClickListener(this))

        // The continuation runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed. It starts only after every view and listener above is ready.
        lifecycleScope.launch { AuthScreenContinuation(this@AuthScreen).run() }
    }

    /**
     * The exception goes into ResultHolder before setResult and finish, so the caller can read it
     * when the result arrives. The same code 103 is used for both the exception and the result
     * code.
     */
    fun finishWithError(message: String) {
        ResultHolder.error = MyIdException(message, 103)
        setResult(103, Intent())
        finish()
    }

    /**
     * Only the first matching rule sets the message, so the order of the branches decides which
     * error wins. The message is always stored in tvErrorPassport, but it is shown only when
     * continueWithPassport is true. onResidencyChecked passes false for non-residents, which hides
     * any error.
     */
    fun validatePassport(continueWithPassport: Boolean) {
        val selectedLocale = MyIdSettings.locale
        val passportInput = viewModel.uiState.value.documentData
        val passportError = when {
            passportInput.isEmpty() -> when (selectedLocale) {
                MyIdLocale.Uzbek -> "Pasport seriyasi va raqami yoki JSHSHIR-ni kiriting"
                MyIdLocale.Karakalpak -> "Pasport maydanı bos qalmaǵan jón"
                MyIdLocale.Tajik -> "Майдони шиноснома набояд холӣ бошад"
                MyIdLocale.English -> "Passport field should not be empty"
                MyIdLocale.Russian -> "Укажите серию и номер паспорта или ПИНФЛ"
            }
            // An input starting with a digit is treated as a personal number and must be exactly 14
            // long; for example "1234567" fails here with the length message rather than as a bad passport.
            (TextUtils.isDigitsOnly(passportInput) || passportInput.getOrNull(0)?.isDigit() == true) && passportInput.length != 14 -> when (selectedLocale) {
                MyIdLocale.Uzbek -> "Iltimos pasport ma'lumotlarini (9 belgi) yoki JSHSHIR-ni (14 belgi) kiriting"
                MyIdLocale.Karakalpak -> "Pasport (9 belgiden turatuǵın) yamasa FShJIN (14 belgiden turatuǵın) kiritiliw kerek"
                MyIdLocale.Tajik -> "Майдонҳои шиноснома (9 аломат) ё РМШҶ (14 аломат) бояд ворид карда шаванд"
                MyIdLocale.English -> "Either passport (9 characters) or PINI (14 characters) should be entered"
                MyIdLocale.Russian -> "Пожалуйста введите реквизиты паспорта (9 символов), либо ПИНФЛ (14 символов)"
            }
            // Any 14-character input reaches the checksum before the letter rules, whatever its
            // first character. The second argument is true while the residency box is unchecked,
            // meaning resident.
            passportInput.length == 14 && !PersonalIdValidator.isValidPinflChecksum(passportInput, !checkboxResidency.isChecked) -> when (selectedLocale) {
                MyIdLocale.Uzbek -> "JSHSHIR noto'g'ri"
                MyIdLocale.Karakalpak -> "FShJIN qáte"
                MyIdLocale.Tajik -> "РМШҶ нодуруст"
                MyIdLocale.English -> "Incorrect PINI"
                MyIdLocale.Russian -> "Неверный ПИНФЛ"
            }
            (passportInput.getOrNull(0)?.isLetter() == true) && passportInput.length != 9 -> when (selectedLocale) {
                MyIdLocale.Uzbek -> "Iltimos pasport ma'lumotlarini (9 belgi) yoki JSHSHIR-ni (14 belgi) kiriting"
                MyIdLocale.Karakalpak -> "Pasport (9 belgiden turatuǵın) yamasa FShJIN (14 belgiden turatuǵın) kiritiliw kerek"
                MyIdLocale.Tajik -> "Майдонҳои шиноснома (9 аломат) ё РМШҶ (14 аломат) бояд ворид карда шаванд"
                MyIdLocale.English -> "Either passport (9 characters) or PINI (14 characters) should be entered"
                MyIdLocale.Russian -> "Пожалуйста введите реквизиты паспорта (9 символов), либо ПИНФЛ (14 символов)"
            }
            // Only 9-character inputs that start with a letter reach the pattern. "AB1234567"
            // passes and clears the error, while "A12345678" gets the series-and-number message.
            passportInput.getOrNull(0)?.isLetter() == true -> if (
                // Two letters of series followed by seven digits; any failure counts as no match
                runCatching { Pattern.compile("[a-zA-Z]{2}[0-9]{7}").matcher(passportInput).matches() }.getOrDefault(false)
            ) {
                ""
            } else {
                when (selectedLocale) {
                    MyIdLocale.Uzbek -> "Pasport seriya va raqami noto'g'ri"
                    MyIdLocale.Karakalpak -> "Pasporttıń seriyası hám nomeri nadurıs"
                    MyIdLocale.Tajik -> "Серия ва рақами шиноснома нодуруст"
                    MyIdLocale.English -> "Incorrect passport series and number"
                    MyIdLocale.Russian -> "Неверная серия и номер паспорта"
                }
            }
            else -> ""
        }
        tvErrorPassport.isVisible = continueWithPassport && passportError.isNotEmpty()
        tvErrorPassport.text = passportError
    }

    /**
     * Passing true copies the form values and the checkbox residency into MyIdSettings before
     * launching, so the next screen reads them from there. Passing false keeps the stored values
     * as they are. The entry type alone picks the target activity, and its result comes back
     * through activityLauncher.
     */
    fun launchEntryScreen(saveInput: Boolean) {
        if (saveInput) {
            MyIdSettings.passportData = viewModel.uiState.value.documentData
            MyIdSettings.dateOfBirth = viewModel.uiState.value.dateOfBirth
            // The residency is set from the checkbox each time, so it replaces the value onCreate
            // started from.
            MyIdSettings.residency = when {
                checkboxResidency.isChecked -> MyIdResidency.NonResident
                else -> MyIdResidency.Resident
            }
        }
        val targetScreen = when (MyIdSettings.entryType) {
            MyIdEntryType.Identification -> IdentificationScreen::class.java
            MyIdEntryType.VideoIdentification -> VideoIdentificationScreen::class.java
            MyIdEntryType.FaceDetection -> FaceDetectorScreen::class.java
        }
        activityLauncher.launch(Intent(this, targetScreen))
    }

    /**
     * The residency checkbox is inverted: checked means non-resident. The hint and the passport
     * check follow it, and the view model re-checks the form under the new residency.
     */
    fun onResidencyChecked(isChecked: Boolean) {
        // The three steps run in this order: the hint, then the local error state, then the view
        // model event. Each step receives the resident flag, which is the opposite of isChecked.
        updateResidencyHint(!isChecked)
        validatePassport(!isChecked)
        viewModel.handleEvent(DeviceFlagChanged(!isChecked))
    }

    /** The document dialog's choices open the scanner for that document; its 2001 result fills the form. */
    fun onIdCard() = launchScanner("IdCard")

    fun onPassport() = launchScanner("Passport")

    fun onDriverLicense() = launchScanner("DriverLicense")

    /**
     * The document type goes to the scanner only as a string extra under the key
     * EXTRA_DOCUMENT_TYPE. Its result also comes back through activityLauncher.
     */
    private fun launchScanner(documentType: String) {
        activityLauncher.launch(
            Intent(this, DocumentScannerScreen::class.java).putExtra("EXTRA_DOCUMENT_TYPE", documentType)
        )
    }

    /**
     * This does nothing when no view has focus. The input method service may also be missing, and
     * then the call is skipped.
     */
    fun hideKeyboard() {
        val focused = currentFocus ?: return
        getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /**
     * The same non-resident text is passed for every residency; only the second argument changes.
     * It is true just when the user continues as a non-resident.
     */
    fun updateResidencyHint(continueWithResident: Boolean) {
        val selectedLocale = MyIdSettings.locale
        val hint = when (selectedLocale) {
            MyIdLocale.Uzbek -> "* Identifikatsiya norezident ma'lumotlariga ko'ra amalga oshiriladi"
            MyIdLocale.Karakalpak -> "* Rezident emes bolǵanlardıń maǵlıwmatları anıqlanadı"
            MyIdLocale.Tajik -> "* Муайянкунӣ барои маълумоти ғайрирезидент анҷом дода мешавад"
            MyIdLocale.English -> "* Identification is carried out for non-resident's data"
            MyIdLocale.Russian -> "* Идентификация будет производиться по данным для нерезидента"
        }
        inputPassport.setHelperText(hint, !continueWithResident)
    }
}
