/*
 * Backs a remote identity check: screens feed document data (a passport series and number or a
 * 14-digit personal number), a birth date and a face photo into one PassportState, which each
 * setter revalidates in place so the "continue to face scan" flag stays in step with the fields.
 * Face photos and confirmation launch coroutine routines that are handed this view model and
 * report through the shared flows, while register builds a user-creation message from the current
 * state and emits whether the repository reported success. Setting the document kind and data
 * before the birth date matters, since completeness is recomputed from whatever fields the state
 * holds at that moment.
 */
package uz.gallenex.retail.ui.identification

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.io.File
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.gallenex.legacy.core.model.ApiSuccess
import uz.gallenex.retail.ui.auth.remote.model.CreateUserMessageContent
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.*
import android.util.Base64
import timber.log.Timber as Logger2

class RemoteIdentificationViewModel(
    val repository: RemoteIdentityRepository,
    val sharedPreferences: SharedPreferences,
    internal val sessionData: IdentificationState,
    private val featureConfig: FeatureConfig,
    internal val entryFlow: RemoteIdentificationEntryFlow,
    val rsaEncryptor: RsaEncryptor,
) : ViewModel(), IdentificationActions, FormActions, FaceVerificationViewModel {

    /**
     * Ignores modelClass and returns whatever the provider gives, cast unchecked to the requested
     * type.
     */
    class ViewModelFactory(private val provider: javax.inject.Provider<RemoteIdentificationViewModel>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.get() as T
    }

    internal val uiState = MutableStateFlow(PassportState())
    /**
     * Has no replay, so results emitted while no one collects are dropped.
     */
    internal val eventChannel = MutableSharedFlow<Any>()

    /** The names that the outlined check routines give the same fields. */
    internal val verificationResult get() = eventChannel
    internal val passportState get() = uiState
    internal val preferences get() = sharedPreferences

    /**
     * STRICT with "uuuu" rejects dates that do not exist, so "31.02.2000" fails to parse instead
     * of being moved to the last day of February.
     */
    internal val parseFormatter = DateTimeFormatter.ofPattern("dd.MM.uuuu")
        .withResolverStyle(ResolverStyle.STRICT)

    /**
     * Gives the dotted year-first form that register sends as the date of birth, such as
     * "2000.05.07".
     */
    internal val isoDateFormatter = DateTimeFormatter.ofPattern("uuuu.MM.dd")
        .withResolverStyle(ResolverStyle.STRICT)

    /**
     * Series are uppercased before this lookup, so "ab" matches "AB".
     */
    private val knownSeries = setOf("AA", "AB", "AC", "KA", "FA", "AD", "AE", "AF", "FS", "XS")

    private val registerResult = MutableSharedFlow<Boolean>()
    /**
     * With replay 0, an event sent by triggerEvent before any observer subscribes is lost.
     */
    internal val sideEffectChannel = MutableSharedFlow<Any>(replay = 0)

    /**
     * Fixed once at construction from the entry flow; readyState and isFullMyId both read it.
     */
    private val fullMyId = entryFlow is RemoteIdentificationEntryFlow.FullMyId

    /**
     * Started eagerly in viewModelScope; each emission maps to the constant fullMyId, so its value
     * never differs from initialValue.
     */
    private val readyStateFlow: StateFlow<Boolean> =
        uiState.asStateFlow()
            .map { isFullMyId }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = fullMyId,
            )

    override val state: StateFlow<PassportState>
        get() = uiState.asStateFlow()

    override val readyState: StateFlow<Boolean>
        get() = readyStateFlow

    override val isFullMyId: Boolean
        get() = fullMyId

    override val resultState: SharedFlow<Any>
        get() = eventChannel.asSharedFlow()

    override val sideEffects: SharedFlow<Any>
        get() = sideEffectChannel.asSharedFlow()

    override fun setStep(step: Int) {
        uiState.update { it.copy(typeDocument = step) }
    }

    override fun setConsent(consent: Boolean) {
        uiState.update { it.copy(isNotResident = consent) }
    }

    fun setPhone(phone: String) {
        uiState.update { it.copy(phoneNumber = phone) }
    }

    override fun setPini(pini: String?) {
        // A valid personal number is exactly 14 digits, such as "12345678901234"; choosing it
        // clears the passport series and number, so only one kind of document is held at a time.
        uiState.update { state ->
            val validation = if (pini == null || pini.isBlank() || pini.length != 14 || pini.any { !it.isDigit() }){
                DocumentErrorState.Invalid(R.string.remote_ident_pini_contains_digits)
            } else{
                DocumentErrorState.Valid(pini)
            }
            val passportError = (validation as? DocumentErrorState.Invalid)?.textResId
            state.copy(
                enteredPnfl = pini,
                passportSeries = null,
                passportNumber = null,
                documentErrorTextResId = passportError,
                isContinueToFaceScanEnabled = isCompleteIdentity(
                    passportNumber = null,
                    passportSeries = null,
                    birthDateErrorTextResId = state.birthDateErrorTextResId,
                    documentErrorTextResId = passportError,
                    birthDate = state.birthDate,
                    pini = pini,
                ),
                isPassportEntered = false,
            )
        }
    }

    override fun setPassportData(passportSeries: String?, passportNumber: String?) {
        // Clears enteredPnfl, the mirror of setPini, and recomputes completeness against the birth
        // date already in the state.
        uiState.update { state ->
            val validation = validatePassport(passportSeries, passportNumber)
            val passportError = (validation as? DocumentErrorState.Invalid)?.textResId
            state.copy(
                enteredPnfl = null,
                passportSeries = passportSeries,
                passportNumber = passportNumber,
                documentErrorTextResId = passportError,
                isPassportEntered = true,
                isContinueToFaceScanEnabled = isCompleteIdentity(
                    passportNumber = passportNumber,
                    passportSeries = passportSeries,
                    birthDateErrorTextResId = state.birthDateErrorTextResId,
                    documentErrorTextResId = passportError,
                    birthDate = state.birthDate,
                    pini = null,
                ),
            )
        }
    }

    override fun setBirthDate(dateText: String?) {
        // Revalidates the text and recomputes completeness using whichever document the state
        // already holds, so entering the date last or first gives the same result.
        uiState.update { state ->
            val birthDateValidation = validateBirthDate(dateText)
            val birthDate = (birthDateValidation as? BirthDateValidation.Valid)?.date
            val birthDateErrorTextResId = when (birthDateValidation) {
                is BirthDateValidation.Valid -> null
                is BirthDateValidation.Invalid -> birthDateValidation.textResId
            }

            state.copy(
                birthDateString = dateText,
                birthDate = birthDate,
                birthDateErrorTextResId = birthDateErrorTextResId,
                isContinueToFaceScanEnabled = isCompleteIdentity(
                    passportNumber = state.passportNumber,
                    passportSeries = state.passportSeries,
                    birthDateErrorTextResId = birthDateErrorTextResId,
                    documentErrorTextResId = state.documentErrorTextResId,
                    birthDate = birthDate,
                    pini = state.enteredPnfl,
                )
            )
        }
    }

    override fun setPassportSeries(series: String?) {
        uiState.update { it.copy(pnfl = series) }
    }

    override fun setDocumentNumber(number: String?) {
        uiState.update { it.copy(givenDate = number) }
    }

    override fun setPinfl(pinfl: String?) {
        uiState.update { it.copy(pnfl = pinfl) }
    }

    override fun submitFace(photo: File, isPassportRequired: Boolean) {
        // A missing phone number is written as an empty string.
        val phoneNumber = uiState.value.phoneNumber.orEmpty()
        // Runs before the file is read, so the encoded bytes are read only after the writer has
        // run on that path.
        PhotoMetaWriter.write(photo.path, phoneNumber)
        val faceBase64 = photo.toBase64()
        if (isPassportRequired) {
            viewModelScope.launch { checkExternalId(faceBase64) }
        } else {
            viewModelScope.launch { checkFaceImage(faceBase64) }
        }
    }

    override fun confirm() {
        // retryPending is set only by continueScanFace(true); otherwise the retrievePersonalData
        // branch runs here.
        if (retryPending) {
            // The button is disabled and the updating flag raised before the coroutine starts, so
            // a second tap during the update cannot launch another one.
            uiState.update { it.copy(isContinueToFaceScanEnabled = false, isExternalIdUpdating = true) }
            viewModelScope.launch { updateExternalId() }
        } else {
            viewModelScope.launch { retrievePersonalData() }
        }
    }

    /** Hands a screen's one-off event (such as FinishFlow) to the side-effect observers. */
    fun triggerEvent(event: Any) {
        viewModelScope.launch { sideEffectChannel.emit(event) }
    }

    override fun register(hashCode: String, pinfl: String) {
        viewModelScope.launch {
            // On a StateFlow, first() returns the current value at once.
            val current = uiState.first()
            // An absent birth date is sent as an empty string.
            val dob = current.birthDate?.format(isoDateFormatter).orEmpty()
            val userMessage = CreateUserMessageContent(
                "",
                "",
                "",
                current.passportSeries.orEmpty(),
                current.passportNumber.orEmpty(),
                pinfl.ifEmpty { current.pnfl.orEmpty() },
                dob,
                current.typeDocument,
                // Without an expiry date, assume ten years after the issue date minus one day
                current.expireDate ?: run {
                    // Example: an issue date of 20 March becomes 19 March ten years later; an
                    // empty or unparsable givenDate throws inside runCatching, is logged, and
                    // yields "".
                    runCatching {
                        val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)
                        val cal = Calendar.getInstance()
                        cal.time = requireNotNull(sdf.parse(current.givenDate.orEmpty()))
                        cal.add(Calendar.YEAR, 10)
                        cal.add(Calendar.DAY_OF_YEAR, -1)
                        sdf.format(cal.time)
                    }.onFailure {
                        Logger2.e(it)
                    }.getOrNull()
                } ?: "",
                current.givenDate ?: "",
                "",
                hashCode,
            )
            val result = repository.createUser(userMessage)
            // Only a response that explicitly reports success counts as a success
            val success = result is ApiSuccess && result.data.success
            registerResult.emit(success)
        }
    }

    /**
     * Checks run from coarse to fine: blank input and wrong shape both give the configuration
     * error, and only a well-formed series is checked against knownSeries. "ab" with "1234567"
     * passes and yields "ab1234567", keeping the typed case.
     */
    private fun validatePassport(
        passportSeries: String?,
        passportNumber: String?,
    ): DocumentErrorState {
        val series = passportSeries
        val number = passportNumber
        if (series.isNullOrBlank() || number.isNullOrBlank()) {
            return DocumentErrorState.Invalid(R.string.remote_ident_passport_data_configuration)
        }
        if (series.length != 2 || series.any { !it.isLetter() } || number.length != 7 || number.any { !it.isDigit() }) {
            return DocumentErrorState.Invalid(R.string.remote_ident_passport_data_configuration)
        }
        if (series.uppercase() !in knownSeries) {
            return DocumentErrorState.Invalid(R.string.remote_ident_passport_data_is_not_recognised)
        }
        return DocumentErrorState.Valid(series + number)
    }

    private fun validateBirthDate(dateText: String?): BirthDateValidation {
        if (dateText.isNullOrBlank()) {
            return BirthDateValidation.Invalid(R.string.document_given_data_incorrect)
        }

        // Any parse failure, including an impossible date under STRICT, is treated like blank
        // input.
        val date = runCatching { LocalDate.parse(dateText, parseFormatter) }.getOrNull()
            ?: return BirthDateValidation.Invalid(R.string.document_given_data_incorrect)

        // Whole years only, so a date under a year in the future gives 0 and lands in the underage
        // branch, while one further ahead gives a negative age and the "incorrect" message.
        val age = Period.between(date, LocalDate.now()).years
        if (age !in 0..120) {
            return BirthDateValidation.Invalid(R.string.document_given_data_incorrect)
        }
        if (age < 16) {
            return BirthDateValidation.Invalid(R.string.document_given_data_underage)
        }
        return BirthDateValidation.Valid(date)
    }

    companion object {
        /**
         * Checks only lengths and the absence of error ids; letter and digit rules arrive through
         * documentErrorTextResId. A series of 2 with a number of 7, or a 14-character pini, plus a
         * parsed birth date and no error ids gives true.
         */
        fun isCompleteIdentity(
            passportNumber: String?,
            passportSeries: String?,
            birthDateErrorTextResId: Int?,
            documentErrorTextResId: Int?,
            birthDate: LocalDate?,
            pini: String?,
        ): Boolean {
            val hasPassport = passportSeries?.length == 2 && passportNumber?.length == 7
            val hasPini = pini?.length == 14
            return birthDateErrorTextResId == null
                && documentErrorTextResId == null
                && birthDate != null
                && (hasPassport || hasPini)
        }
    }

    /**
     * continueScanFace sets this before every confirm call, and it is not cleared here, so a later
     * direct confirm repeats the last choice.
     */
    private var retryPending: Boolean = false

    /**
     * Each call builds a new routine around this view model, which works on the state through the
     * internal aliases above.
     */
    private suspend fun checkFaceImage(photo: String) = CheckFaceCoroutine(this, photo).run()

    private suspend fun updateExternalId() = UpdateExternalIdCoroutine(this).run()

    private suspend fun retrievePersonalData() = RetrievePersonalDataCoroutine(this)()

    /**
     * NO_WRAP keeps the encoding on one line with no line breaks.
     */
    private fun File.toBase64(): String = Base64.encodeToString(readBytes(), Base64.NO_WRAP)

    /** Set when the MyID auth capture failed, so the next attempt is a retry. */
    var retryAuth: Boolean = false

    // The older passport data screen (PassportFieldFragment) keeps its field checks here and hands
    // its values to the setters above.
    var isDateCorrect: Boolean = false
    var dateOfIssueError: Boolean = false
    var passportSeriesError: Boolean = false
    var pnflError: Boolean = false

    /** Whether the order-card hint shows: while one of the form's inputs has focus. */
    var isOrderCardShown: Boolean = false
        /**
         * Only showOrderCard changes it.
         */
        private set

    /** The document kind: 6 for a passport, 0 for an ID card. */
    fun updateDocumentIndicator(indicator: Int) = setStep(indicator)

    /** A scanned date of birth, as "yyyy-MM-dd". */
    fun updateDateOfBirth(dateOfBirth: String?) = setBirthDate(toDisplayDate(dateOfBirth))

    /**
     * A scanned document: its number (two letters, then seven digits), date of birth and expiry
     * ("yyyy-MM-dd"); a TD3 zone is a passport's, else an ID card's.
     */
    fun putMrzToPassport(number: String?, birthday: String?, expiryDate: String?, isTd3: Boolean) {
        // Set first, so the document kind is already in the state when the later setters run.
        setStep(if (isTd3) 6 else 0)
        // "AA1234567" splits into "AA" and "1234567"; a null number passes null for both.
        setPassportData(number?.take(2), number?.drop(2))
        uiState.update { it.copy(expireDate = expiryDate) }
        // Runs last so completeness is judged with the scanned passport fields already present.
        updateDateOfBirth(birthday)
    }

    /** The typed series and number, "AA 1234567" as the field's mask shows them. */
    fun putSeries(seriesAndNumber: String) {
        // Strips the mask's placeholders: "AA 12345__" gives series "AA" and number "12345", which
        // then fails the seven-digit rule; text without a space gives an empty number, reported as
        // the configuration error.
        val value = seriesAndNumber.replace("_", "")
        setPassportData(value.substringBefore(" "), value.substringAfter(" ", ""))
    }

    /** The screen's date field, "dd.MM.yyyy"; it is labelled as the date of birth. */
    fun putDate(date: String) {
        // The flag is cleared before each new entry, so a stale error does not outlive the next
        // input.
        dateOfIssueError = false
        setBirthDate(date)
    }

    fun showOrderCard(isInputFocused: Boolean = true) {
        // Called with no argument it shows the hint.
        isOrderCardShown = isInputFocused
    }

    /** Continue to the face scan; a retry first updates the external id. */
    fun continueScanFace(isRetry: Boolean) {
        // Stored rather than passed so confirm, also reachable through IdentificationActions,
        // picks the branch.
        retryPending = isRetry
        confirm()
    }

    /** "yyyy-MM-dd" as "dd.MM.yyyy" (the birth date field's form); other text is kept as it is. */
    private fun toDisplayDate(date: String?): String? =
        runCatching { LocalDate.parse(date).format(parseFormatter) }.getOrDefault(date)
}

/**
 * A second name for the same class; both resolve to one type.
 */
typealias RemoteIdentificationViewModel2 = RemoteIdentificationViewModel
