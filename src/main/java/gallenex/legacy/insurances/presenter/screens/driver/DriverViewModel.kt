/*
 * Backs a driver entry form. It reads the edited driver, the owner passport, the passports of
 * drivers already added and a kinship flag from saved state. It keeps field values in formState,
 * per-field flags in validationState, and sends one-off UI requests through eventChannel. The
 * view's setters copy values into formState, while passport and birth date also feed two private
 * flows whose combination triggers a full-name lookup that fills the name fields. setDriverData
 * validates the whole form and either emits errors or hands a built Arguments.Driver to the
 * callback together with the original argument.
 */
package gallenex.legacy.insurances.presenter.screens.driver

import gallenex.legacy.insurances.expect.models.Arguments
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import androidx.lifecycle.ViewModel as BaseViewModel
import uz.myid.android.sdk.DriverCallback
import uz.myid.android.sdk.DriverState
import uz.myid.android.sdk.DriverUseCase
import uz.myid.android.sdk.FieldEditable
import uz.myid.android.sdk.FieldErrors
import uz.myid.android.sdk.FullNameLoadUseCase
import uz.myid.android.sdk.DriverFormContract as InsuranceDriverView
import uz.myid.android.sdk.KinshipUseCase
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.ResidentUseCase
import uz.myid.android.sdk.formatDate
import uz.myid.android.sdk.isValidUzb
import uz.myid.android.sdk.split
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DriverViewModel(
    savedStateHandle: SavedStateHandle,
    private val residentUseCase: ResidentUseCase,
    private val kindShipUseCase: KinshipUseCase,
    val driverUseCase: DriverUseCase,
    val fullNameLoadUseCase: FullNameLoadUseCase
) : BaseViewModel(), InsuranceDriverView {
    /**
     * Non-null only when an existing driver is being edited; it seeds formState and is passed back
     * unchanged as the callback's first argument.
     */
    private val driverArgument: Arguments.Driver? =
        savedStateHandle["driver_argument_key"]
    /**
     * Empty when the key is absent; setPassportNumber compares against it only when isAddKinship
     * is true.
     */
    private val ownerPassport: String =
        savedStateHandle["owner_passport"] ?: ""
    /**
     * Read lazily from the "drivers" key and empty when that key is absent; used to flag a
     * passport that is already on the list.
     */
    private val driverPassports: List<String> by lazy {
        savedStateHandle.get<List<String>>("drivers").orEmpty()
    }
    val hasDriverArgument: Boolean =
        driverArgument != null
    /**
     * Defaults to true; when true, a relative is required at submit, the owner's own passport is
     * rejected and Relative.Me is dropped from the relatives list.
     */
    private val isAddKinship: Boolean =
        savedStateHandle["isAddKinship"] ?: true

    /**
     * Every setter writes through update with copy, so writes from coroutines replace the whole
     * state atomically instead of racing on single fields.
     */
    val formState: MutableStateFlow<DriverState> by lazy {
        MutableStateFlow(DriverState(driverArgument, isAddKinship))
    }
    /**
     * Created with no replay and no buffer: emit suspends until subscribers take the value, so
     * every emission is launched in viewModelScope.
     */
    val eventChannel: MutableSharedFlow<DriverEvent> = MutableSharedFlow()
    /**
     * Written only by setDriverData.
     */
    val validationState: MutableStateFlow<FieldEditable> by lazy {
        MutableStateFlow(FieldEditable())
    }
    /**
     * Holds a passport only when it passes isValidUzb for an Uzbek citizen; otherwise it is empty,
     * which keeps the name lookup from running.
     */
    private val passportInput: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Date text in dd.MM.yyyy form, or empty when formatting failed.
     */
    private val birthDateText: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Non-null while a PINFL lookup runs; setPinfl starts no second lookup until it is cleared.
     */
    var pinflJob: Job? = null
    var submitted = false

    /**
     * The lookup runs for the whole life of viewModelScope; a failed lookup changes nothing, so
     * the names stay as the user typed them.
     */
    init {
        Logger.d("Drivers: ${driverPassports.joinToString()}")
        Logger.d("Default driver: $driverArgument")
        Logger.d("Owner passport: $ownerPassport")
        // Passport and birth date together identify the driver whose full name gets loaded
        combine(passportInput, birthDateText) { passport, birthDate -> passport to birthDate }
            .filter { (passport, birthDate) -> passport.isNotBlank() && birthDate.isNotBlank() }
            .onEach { (passport, birthDate) ->
                fullNameLoadUseCase(passport, birthDate)
                    .onSuccess { fullName ->
                        formState.update {
                            // Replaces all three name fields with the looked-up values,
                            // overwriting anything typed earlier.
                            it.copy(
                                name = fullName.firstName,
                                patronym = fullName.middleName,
                                surname = fullName.lastName
                            )
                        }
                    }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Opens the picker on the stored licence date, or on today when none is set.
     */
    override fun launchLicDate() {
        viewModelScope.launch {
            val currentDate = formState.value.licDate ?: Date()
            eventChannel.emit(DriverEvent.LaunchLicDatePicker(currentDate))
        }
    }

    /**
     * Opens the picker on the stored birth date, or on today when none is set.
     */
    override fun launchBirthDatePicker() {
        viewModelScope.launch {
            val birthDate = formState.value.birthDate ?: Date()
            eventChannel.emit(DriverEvent.LaunchBirthDatePicker(birthDate))
        }
    }

    override fun setMiddleName(value: String) {
        formState.update { it.copy(patronym = value) }
    }

    /**
     * Switching into or out of UzbCitizen clears every identity, licence and relative field,
     * because the two kinds use different passport and licence formats. For example, UzbCitizen to
     * another kind clears the fields and sets isRelativeRequired to true, while null to UzbCitizen
     * clears them and sets it to false. A change between two other kinds keeps the fields, and
     * picking the same resident again does nothing.
     */
    override fun setResidentArguments(resident: Arguments.Resident) {
        Logger.i("Selected citizen: $resident")
        val oldState = formState.value.resident
        val uzbCitizen = Arguments.Resident.UzbCitizen
        if ((oldState == uzbCitizen && resident != uzbCitizen) || (oldState != uzbCitizen && resident == uzbCitizen)) {
            formState.update {
                it.copy(
                    resident = resident,
                    passportSerialNumber = "",
                    birthDate = null,
                    name = "",
                    patronym = "",
                    surname = "",
                    pinfl = "",
                    licDate = null,
                    licSerialNumber = "",
                    relative = null,
                    isRelativeRequired = resident != Arguments.Resident.UzbCitizen
                )
            }
        } else if (oldState != resident) {
            formState.update { it.copy(resident = resident, isRelativeRequired = true) }
        }
    }

    /**
     * Returns the mutable flow itself, so the caller can write to it as well as read it.
     */
    override fun getDriverInfo(): MutableStateFlow<FieldEditable> =
        validationState

    override fun getResidentInfo(): MutableStateFlow<DriverState> = formState

    override fun setFirstName(value: String) {
        formState.update { it.copy(name = value) }
    }

    override fun setLastName(value: String) {
        formState.update { it.copy(surname = value) }
    }

    /**
     * Every rule is checked before acting on any of them, so the flags reflect all failing fields
     * at once.
     */
    override fun setDriverData(callback: DriverCallback) {
        val formData = formState.value
        Logger.d("SV: $formData")
        val isResidentInvalid = formData.resident == null
        val isRelativeInvalid = isAddKinship && formData.relative == null
        // Uzbek passports must satisfy isValidUzb; other passports pass when split yields a
        // non-blank first part and a non-blank second part.
        val passportSeriesNumberIncorrect = with(formData.passportSerialNumber) {
            (if (formData.isUzbCitizen) this.isValidUzb else uz.myid.android.sdk.split(this).run { !first.isBlank() && !second.isBlank() }).not()
        }
        val isBirthDateInvalid = formData.birthDate == null
        // For an Uzbek citizen a PINFL needs at least 14 characters, so "1234" fails; for others
        // any non-blank value passes.
        val isInvalidPinfl =
            (if (formData.isUzbCitizen) formData.pinfl.length >= 14 else formData.pinfl.isNotBlank()).not()
        // An Uzbek licence must be two capital letters and then 6–7 digits, so "AB1234567" passes
        // and "ab123456" fails.
        val isSeriesDriverLicenseIncorrect = with(formData.licSerialNumber) {
            (if (formData.isUzbCitizen) matches(Regex("[A-Z]{2}[0-9]{6,7}")) else uz.myid.android.sdk.split(this)
                .run { !first.isBlank() && !second.isBlank() }
                    ).not()
        }
        val isLicenseIssueDateInvalid = formData.licDate == null
        val isRequireDriverFirstName = formData.name.isBlank()
        val isDriverLastName = formData.surname.isBlank()
        // Checked only when adding a driver, so an edited driver never clashes with its own listed
        // passport.
        val isDriversContainsPassport = hasDriverArgument.not()
                && driverPassports.contains(formData.passportSerialNumber)
        val newState = FieldErrors(
            isResidentInvalid,
            passportSeriesNumberIncorrect,
            isBirthDateInvalid,
            isInvalidPinfl,
            isSeriesDriverLicenseIncorrect,
            isLicenseIssueDateInvalid,
            isRequireDriverFirstName,
            isDriverLastName,
            isRelativeInvalid,
            isDriversContainsPassport
        )
        // Only some of the flags are copied here, and the third slot is always true; the full set
        // travels in ShowFieldErrors.
        validationState.update {
            FieldEditable(
                newState.pinfl,
                newState.firstName,
                true,
                newState.lastName,
                newState.licDateNotSelect,
                newState.licSerialNumber
            )
        }
        // On any error the callback is not called and the form stays as it is.
        if (newState.hasAnyError()) {
            viewModelScope.launch {
                eventChannel.emit(DriverEvent.ShowFieldErrors(newState))
            }
            return
        }
        val (citizenPassportSeries, citizenPassportNumber) = split(formData.passportSerialNumber)
        val (driverLicenseNumber, driverLicenseSeries) = split(formData.licSerialNumber)
        // Reached only after the null checks on birthDate and licDate have passed.
        val dateOfBirth = formData.birthDate.formatDate()
        val driverLicenseIssueDate = formData.licDate.formatDate()
        val resultDriverArguments = Arguments.Driver(
            formData.order,
            formData.resident,
            false,
            citizenPassportSeries,
            citizenPassportNumber,
            dateOfBirth,
            formData.name,
            formData.patronym,
            formData.surname,
            formData.pinfl,
            driverLicenseIssueDate,
            driverLicenseNumber,
            driverLicenseSeries,
            formData.relative
        )
        Logger.d("Driver: $resultDriverArguments")
        // The first argument is null for a new driver, or the driver being replaced.
        callback.invoke(driverArgument, resultDriverArguments)
    }

    /**
     * The lookup starts only for an Uzbek citizen with a PINFL of at least 14 characters, a blank
     * licence and no job already running. visibleContentView stays true while it loads.
     */
    override fun setPinfl(value: String) {
        formState.update { it.copy(pinfl = value) }
        if ((formState.value.isUzbCitizen).not() || value.length < 14) return
        if (value.length >= 14 && formState.value.licSerialNumber.isBlank() && pinflJob == null) {
            val currentState = formState.value
            formState.update { it.copy(visibleContentView = true) }
            pinflJob = viewModelScope.launch {
                // On failure getOrDefault returns the snapshot taken before launch, so formState
                // is set to that snapshot either way, including any edits made while the lookup
                // ran.
                val loadedState = driverUseCase(currentState, value).getOrDefault(currentState)
                formState.update { loadedState.copy(visibleContentView = false) }
                // Clearing the job here lets the next qualifying PINFL start a new lookup.
                pinflJob = null
            }
        }
    }

    override fun getDriverEvents(): Flow<DriverEvent> = eventChannel

    override fun setBirthDate(value: Date) {
        formState.update { it.copy(birthDate = value) }
        birthDateText.update {
            try {
                // Uses the device's default locale; on an exception the text becomes empty, which
                // the combine filter blocks.
                SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(value)
            } catch (e: Exception) {
                ""
            }
        }
    }

    override fun setIssueDate(value: Date) {
        formState.update { it.copy(licDate = value) }
    }

    override fun setRelativeArguments(relative: Arguments.Relative) {
        formState.update { it.copy(relative = relative) }
    }

    /**
     * A failure with a null message is reported with empty text.
     */
    override fun loadResident() {
        viewModelScope.launch {
            residentUseCase()
                .onSuccess { eventChannel.emit(DriverEvent.Residents(it)) }
                .onFailure {
                    eventChannel.emit(
                        DriverEvent.ResidentLoadingError(it.message ?: "")
                    )
                }
        }
    }

    override fun loadRelatives() {
        viewModelScope.launch {
            kindShipUseCase()
                .onSuccess { relatives ->
                    val items = relatives.filterNot {
                        // Me is removed only when isAddKinship is true; otherwise every relative
                        // is kept.
                        isAddKinship && it == Arguments.Relative.Me
                    }
                    eventChannel.emit(DriverEvent.Relatives(items))
                }
                .onFailure {
                    eventChannel.emit(DriverEvent.RelativeLoadingError(it.message ?: ""))
                }
        }
    }

    override fun setDriverLicense(value: String) {
        formState.update { it.copy(licSerialNumber = value) }
    }

    /**
     * Every branch stores the raw value and sets the error flag, and only the Uzbek branch can
     * pass the value on to the name lookup.
     */
    override fun setPassportNumber(value: String) {
        Logger.d("Passport serial number: $value")
        when {
            // Entering the owner's own passport blocks the lookup and shows the owner-specific
            // message.
            isAddKinship && value == ownerPassport -> {
                passportInput.update { "" }
                Logger.d("This is Owner passport: $value")
                formState.update {
                    it.copy(
                        passportSerialNumber = value,
                        ownerPassportInCorrect = true,
                        ownerPassportInCorrectMessage = R.string.you_cannot_add_a_car_owner
                    )
                }
            }
            // A blank value clears both the flag and the message.
            value.isBlank() -> {
                formState.update {
                    it.copy(
                        passportSerialNumber = value,
                        ownerPassportInCorrect = false,
                        ownerPassportInCorrectMessage = null
                    )
                }
                passportInput.update { "" }
            }
            // For an Uzbek citizen the flag is true when the format is invalid or the passport is
            // already listed, but the message appears only when it is listed. For example, a valid
            // listed passport gets the flag and the message, while a malformed one gets the flag
            // with no message.
            isValid() -> {
                if (value.isValidUzb) {
                    passportInput.update { value }
                } else {
                    passportInput.update { "" }
                }
                Logger.d("UZB passport: $value")
                val stateErrorMessage = if (value.isValidUzb) {
                    driverPassports.contains(value)
                } else true
                formState.update {
                    it.copy(
                        passportSerialNumber = value,
                        ownerPassportInCorrect = stateErrorMessage,
                        ownerPassportInCorrectMessage = R.string.the_driver_is_already_in_the_list
                            .takeIf { driverPassports.contains(value) }
                    )
                }
            }
            else -> {
                // A non-Uzbek passport never reaches the lookup, and it is flagged when either
                // split part is blank.
                Logger.d("Foreign passport: $value")
                passportInput.update { "" }
                val stateErrorMessage = split(value)
                    .run { first.isBlank() || second.isBlank() }
                formState.update {
                    it.copy(
                        passportSerialNumber = value,
                        ownerPassportInCorrect = stateErrorMessage,
                        ownerPassportInCorrectMessage = R.string.the_driver_is_already_in_the_list
                            .takeIf { driverPassports.contains(value) }
                    )
                }
            }
        }
    }

    /**
     * Reports only whether the selected resident is an Uzbek citizen and checks no field.
     */
    override fun isValid(): Boolean {
        return formState.value.isUzbCitizen
    }
}
