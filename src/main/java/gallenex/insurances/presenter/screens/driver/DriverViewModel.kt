/*
 * Backs a driver entry form by seeding a state flow from an optional driver in the saved state,
 * applying each field edit to that state, and handing a built Driver to the caller once the checks
 * in submitDriver pass. The passport and the formatted birth date are mirrored into two small
 * flows, and their combination triggers a repository search that fills in the name fields. For
 * citizens, the tax id handler can also start a single resident lookup through the owner
 * repository. One-shot results such as loaded lists, picker requests and validation failures go
 * out as events, while per-field validation flags live in a separate state flow that is set on
 * submit.
 */
package gallenex.insurances.presenter.screens.driver

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contract.DriverScreenContract
import contract.DriverUiState
import contract.DriverValidation
import contract.ValidationState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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
import model.Driver
import model.Relative
import model.Resident
import repository.DriverRepository
import repository.OwnerRepository
import repository.RelativeRepository
import repository.ResidentRepository
import timber.log.Timber
import utils.getPassportSeriesAndNumber
import utils.isPhoneValid
import utils.isUsbPassport
import uz.anormobile.retail.R

/**
 * Arguments are read from the SavedStateHandle only while the object is constructed; the handle
 * itself is not kept as a field.
 */
class DriverViewModel(
    savedStateHandle: SavedStateHandle,
    private val residentRepository: ResidentRepository,
    private val relativeRepository: RelativeRepository,
    private val driverRepository: DriverRepository,
    private val ownerRepository: OwnerRepository,
) : ViewModel(),
    DriverScreenContract {

    private var isDriverFound = false
    /**
     * Keeps the tax id lookup in onTaxIdEntered to one run: it is assigned when that lookup
     * launches and is not cleared anywhere in this class.
     */
    private var residentLoadJob: Job? = null

    /**
     * The driver being edited, if any; it seeds the initial uiState and is passed back unchanged
     * as the first argument of the submitDriver callback.
     */
    private val defaultDriver =
        savedStateHandle.get<Driver>("driver_argument_key")
    /**
     * Compared verbatim with the typed passport in onPassportEntered; a missing key gives an empty
     * string.
     */
    private val ownerPassport =
        savedStateHandle.get<String>("owner_passport") ?: ""
    /**
     * When true, submitDriver skips the already-in-list check, so an edited driver whose passport
     * is among the listed drivers is not flagged.
     */
    private val hasDefaultDriver = defaultDriver != null
    /**
     * Defaults to true when the key is absent; it drops Relative.Me from loaded relatives, turns
     * the owner passport into an error, and makes a missing relation a validation error on submit.
     */
    private val isAddKinship = savedStateHandle.get<Boolean>("isAddKinship") ?: true

    // Passports of the drivers that are already in the list
    private val drivers: List<String> by lazy {
        // A missing key gives an empty list, so every duplicate check finds nothing.
        savedStateHandle.get<List<String>>("drivers").orEmpty()
    }
    /**
     * Passport and phone are rebuilt by concatenating their two stored parts, the reverse of the
     * split done in submitDriver; birth date and issue date are not copied, so an edited driver
     * starts with both null.
     */
    private val uiState: MutableStateFlow<DriverUiState> by lazy {
        MutableStateFlow(
            defaultDriver?.let {
                DriverUiState(
                    id = it.id,
                    resident = it.residentInfo,
                    passport = it.passportSeries + it.passportNumber,
                    surname = it.surname,
                    firstName = it.firstName,
                    middleName = it.middleName,
                    taxId = it.taxId,
                    phone = it.phoneCode + it.phoneNumber,
                    relative = it.relation
                )
            } ?: DriverUiState()
        )
    }
    /**
     * A shared flow with no replay, so an event emitted while nothing collects is not kept for a
     * later collector.
     */
    private val events = MutableSharedFlow<DriverScreenEvent>()
    private val validationState: MutableStateFlow<ValidationState> by lazy {
        MutableStateFlow(ValidationState())
    }
    /**
     * Holds the passport only while it may be searched (a valid citizen passport); every other
     * branch of onPassportEntered sets it to empty, which the search filter blocks.
     */
    private val passportText = MutableStateFlow("")
    /**
     * The birth date as dd.MM.yyyy text, the form passed to searchDriver.
     */
    private val birthDateText = MutableStateFlow("")

    /**
     * Logs the incoming arguments, then starts the search pipeline, which lives as long as
     * viewModelScope.
     */
    init {
        Timber.d("Drivers: ${drivers.joinToString()}")
        Timber.d("Default driver: $defaultDriver")
        Timber.d("Owner passport: $ownerPassport")
        // The driver is looked up once both the passport and the birth date are filled in
        combine(passportText, birthDateText) { passport, birthDate -> passport to birthDate }
            .filter { (passport, birthDate) -> passport.isNotEmpty() && birthDate.isNotEmpty() }
            .onEach { (passport, birthDate) ->
                driverRepository.searchDriver(passport, birthDate)
                    .onSuccess { driver ->
                        isDriverFound = true
                        // Only the three name fields are overwritten on a match, and a failed
                        // search changes nothing; because combine re-emits whenever either input
                        // changes value, each new filled pair starts another search.
                        uiState.update { state ->
                            state.copy(
                                surname = driver.surname,
                                firstName = driver.firstName,
                                middleName = driver.middleName
                            )
                        }
                    }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returns the mutable flow itself, so callers can also write the state directly.
     */
    override fun getUiState(): MutableStateFlow<DriverUiState> = uiState

    override fun getEvents(): Flow<DriverScreenEvent> = events

    override fun getValidationState(): MutableStateFlow<ValidationState> = validationState

    /**
     * A null resident counts as not a citizen, so onPassportEntered treats its input as a foreign
     * passport.
     */
    override fun isUzbekCitizen() =
        uiState.value.resident == Resident.UzbCitizen

    /**
     * Each call launches a fresh load whose result is only emitted as an event, not stored here.
     */
    override fun loadResident() {
        viewModelScope.launch {
            residentRepository.loadResidents()
                .onSuccess {
                    events.emit(DriverScreenEvent.ResidentsLoaded(it))
                }.onFailure {
                    // A failure without a message is reported with an empty string.
                    events.emit(DriverScreenEvent.ResidentsLoadFailed(it.message.orEmpty()))
                }
        }
    }

    override fun loadRelatives() {
        viewModelScope.launch {
            // Relative.Me is removed from the list only in kinship mode, where the driver cannot
            // be the owner.
            relativeRepository.loadRelatives()
                .onSuccess { relatives ->
                    events.emit(
                        DriverScreenEvent.RelativesLoaded(
                            relatives.filterNot { isAddKinship && it == Relative.Me }
                        )
                    )
                }
                .onFailure {
                    events.emit(DriverScreenEvent.RelativesLoadFailed(it.message.orEmpty()))
                }
        }
    }

    /**
     * Crossing between citizen and non-citizen clears every entered field, since the two use
     * different passport and phone rules; for example, going from UzbCitizen to a foreign value
     * wipes the form and sets isForeignResident to true. Going from null to a foreign value, or
     * between two foreign values, reaches the else branch and keeps the entered data.
     */
    override fun selectResident(resident: Resident) {
        Timber.e("Selected citizen: $resident")
        val currentResident = uiState.value.resident
        when {
            currentResident == Resident.UzbCitizen &&
                resident != Resident.UzbCitizen -> {
                uiState.update { state ->
                    state.copy(
                        resident = resident,
                        passport = "",
                        birthDate = null,
                        surname = "",
                        firstName = "",
                        middleName = "",
                        taxId = "",
                        issueDate = null,
                        phone = "",
                        relative = null,
                        isForeignResident = resident != Resident.UzbCitizen
                    )
                }
            }

            currentResident != Resident.UzbCitizen &&
                resident == Resident.UzbCitizen -> {
                uiState.update { state ->
                    state.copy(
                        resident = resident,
                        passport = "",
                        birthDate = null,
                        surname = "",
                        firstName = "",
                        middleName = "",
                        taxId = "",
                        issueDate = null,
                        phone = "",
                        relative = null,
                        isForeignResident = resident != Resident.UzbCitizen
                    )
                }
            }

            // Reselecting the current value leaves the state untouched.
            currentResident == resident -> {
                return
            }

            else -> {
                uiState.update { state ->
                    state.copy(
                        resident = resident,
                        isForeignResident = true
                    )
                }
            }
        }
    }

    /**
     * Branch order matters: the owner check runs first, so the owner's passport is rejected even
     * when valid, and blank input is handled before the citizenship split. Here the
     * isOwnerPassport field carries a general invalid flag rather than only an owner match.
     */
    override fun onPassportEntered(value: String) {
        Timber.d("Passport serial number: $value")
        when {
            // Clearing passportText stops any search for the owner's own passport.
            isAddKinship && value == ownerPassport -> {
                passportText.update { "" }
                Timber.d("This is Owner passport: $value")
                uiState.update { state ->
                    state.copy(
                        passport = value,
                        isOwnerPassport = true,
                        passportError = R.string.you_cannot_add_a_car_owner
                    )
                }
            }

            value.isBlank() -> {
                uiState.update { state ->
                    state.copy(
                        passport = value,
                        isOwnerPassport = false,
                        passportError = null
                    )
                }
                passportText.update { "" }
            }

            isUzbekCitizen() -> {
                val isUsbPassport = value.isUsbPassport()
                // Only a passport accepted by isUsbPassport reaches the search pipeline.
                passportText.update { if (isUsbPassport) value else "" }
                Timber.d("UZB passport: $value")
                // An invalid passport is an error as well as one already in the list
                val hasPassportError =
                    if (value.isUsbPassport()) {
                        // Example: a valid passport already in drivers gives the flag true plus
                        // the already-in-list message, while an invalid passport gives the flag
                        // true with no message, so only duplicates show text.
                        drivers.any { it == value }
                    } else {
                        true
                    }
                uiState.update { state ->
                    val uzbDriverAlreadyExists = drivers.any { it == value }
                    val passportError =
                        if (uzbDriverAlreadyExists) {
                            R.string.the_driver_is_already_in_the_list
                        } else {
                            null
                        }

                    state.copy(
                        passport = value,
                        isOwnerPassport = hasPassportError,
                        passportError = passportError
                    )
                }
            }

            else -> {
                Timber.d("Foreign passport: $value")
                passportText.update { "" }
                // The passport is split into series and number, and either part being blank marks
                // it invalid; foreign passports never trigger the search because passportText is
                // cleared above.
                val (series, number) = value.getPassportSeriesAndNumber()
                val isInvalidPassport = series.isBlank() || number.isBlank()

                uiState.update { state ->
                    val foreignDriverAlreadyExists = drivers.any { it == value }
                    val passportError =
                        if (foreignDriverAlreadyExists) {
                            R.string.the_driver_is_already_in_the_list
                        } else {
                            null
                        }
                    state.copy(
                        passport = value,
                        isOwnerPassport = isInvalidPassport,
                        passportError = passportError
                    )
                }
            }
        }
    }

    /**
     * Stores the Date for the form and a dd.MM.yyyy copy for the search, for example 5 March 2001
     * becomes 05.03.2001; a formatting failure yields an empty string, which the search filter
     * ignores.
     */
    override fun onBirthDateChanged(value: Date) {
        uiState.update { state ->
            state.copy(birthDate = value)
        }
        birthDateText.update {
            try {
                val formatter =
                    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                formatter.format(value)
            } catch (e: Exception) {
                ""
            }
        }
    }

    override fun onSurnameChanged(value: String) {
        uiState.update { state ->
            state.copy(surname = value)
        }
    }

    override fun onFirstNameChanged(value: String) {
        uiState.update { state ->
            state.copy(firstName = value)
        }
    }

    override fun onMiddleNameChanged(value: String) {
        uiState.update { state ->
            state.copy(middleName = value)
        }
    }

    /**
     * The lookup starts only for a citizen whose tax id has at least 14 characters, whose phone is
     * still blank, and for whom no lookup has run yet. The snapshot taken after the taxId update
     * supplies the birth date, which may still be null, and isSubmitting is reset to false on both
     * success and failure.
     */
    override fun onTaxIdEntered(value: String) {
        uiState.update { state ->
            state.copy(taxId = value)
        }

        if (uiState.value.resident == Resident.UzbCitizen &&
            value.length >= 14 &&
            value.length >= 14 &&
            uiState.value.phone.isBlank() &&
            residentLoadJob == null
        ) {
            val currentState = uiState.value
            uiState.update { state ->
                state.copy(isSubmitting = true)
            }

            this.residentLoadJob =
                viewModelScope.launch {
                    ownerRepository.loadResident(value, currentState.birthDate)
                        .onSuccess { driver ->
                            uiState.update { state ->
                                state.copy(
                                    surname = driver.surname,
                                    firstName = driver.firstName,
                                    middleName = driver.middleName,
                                    isSubmitting = false
                                )
                            }
                        }
                        .onFailure {
                            uiState.update { state ->
                                state.copy(isSubmitting = false)
                            }
                        }
                }
        }
    }

    override fun onIssueDateChanged(value: Date) {
        uiState.update { state ->
            state.copy(issueDate = value)
        }
    }

    override fun onPhoneChanged(value: String) {
        uiState.update { state ->
            state.copy(phone = value)
        }
    }

    /**
     * Opens on today's date when no birth date is chosen yet; emit suspends, hence the coroutine.
     */
    override fun launchBirthDatePicker() {
        viewModelScope.launch {
            events.emit(
                DriverScreenEvent.BirthDatePicker(
                    uiState.value.birthDate ?: Date()
                )
            )
        }
    }

    override fun launchLicenseDatePicker() {
        viewModelScope.launch {
            events.emit(
                DriverScreenEvent.LicenseDatePicker(
                    uiState.value.issueDate ?: Date()
                )
            )
        }
    }

    override fun selectRelative(relative: Relative) {
        uiState.update { state ->
            state.copy(relative = relative)
        }
    }

    /**
     * Validates a single snapshot of the state. Citizens need a passport accepted by
     * isUsbPassport, a tax id of at least 14 characters and a phone accepted by isPhoneValid,
     * while others need both split parts non-blank and any non-blank tax id. Only some flags, plus
     * isSubmitted, are copied into validationState; the rest reach the screen only through the
     * ValidationError event.
     */
    override fun submitDriver(onSuccess: (defaultDriver: Driver?, Driver) -> Unit) {
        val currentState = uiState.value
        Timber.d("SV: $currentState")
        val resident = currentState.resident
        val isResidentNull = resident == null
        // In kinship mode a missing relation is reported through the owner flag.
        val isOwnerPassport = isAddKinship && currentState.relative == null
        val isPassportValid =
            if (resident == Resident.UzbCitizen) {
                currentState.passport.isUsbPassport()
            } else {
                val (series, number) = currentState.passport.getPassportSeriesAndNumber()
                !series.isBlank() && !number.isBlank()
            }
        val isBirthDateNull = currentState.birthDate == null
        val isTaxIdValid =
            if (currentState.resident == Resident.UzbCitizen) {
                currentState.taxId.length >= 14
            } else {
                !currentState.taxId.isBlank()
            }
        val isPhoneValid =
            if (currentState.resident == Resident.UzbCitizen) {
                currentState.phone.isPhoneValid()
            } else {
                // The phone is split with the same helper as the passport, and both parts must be
                // non-blank for non-citizens.
                val (code, number) = currentState.phone.getPassportSeriesAndNumber()
                !code.isBlank() && !number.isBlank()
            }
        val isIssueDateNull = currentState.issueDate == null
        val isSurnameEmpty = currentState.surname.isBlank()
        // isFirstNameEmpty is computed from firstName.
        val isFirstNameEmpty = currentState.firstName.isBlank()
        val isDriverAlreadyInList =
            if (hasDefaultDriver) false else drivers.any { it == currentState.passport }
        val state =
            DriverValidation(
                isResidentNull = isResidentNull,
                isInvalidPassport = !isPassportValid,
                isBirthDateNull = isBirthDateNull,
                isInvalidTax = !isTaxIdValid,
                isInvalidPhone = !isPhoneValid,
                isLicenseDateNull = isIssueDateNull,
                isSurnameEmpty = isSurnameEmpty,
                isFirstNameEmpty = isFirstNameEmpty,
                isOwnerPinOrPassport = isOwnerPassport,
                isDriverAlreadyInList = isDriverAlreadyInList
            )
        validationState.update {
            it.copy(
                isInvalidTax = state.isInvalidTax,
                isSurnameEmpty = state.isSurnameEmpty,
                isSubmitted = true,
                isFirstNameEmpty = state.isFirstNameEmpty,
                isLicenseDateNull = state.isLicenseDateNull,
                isInvalidPhone = state.isInvalidPhone
            )
        }

        if (state.hasErrors()) {
            viewModelScope.launch {
                events.emit(DriverScreenEvent.ValidationError(state))
            }
        } else {
            // Passport and phone are stored split into two parts each, and dates go out as
            // dd.MM.yyyy text, with a null date or a formatting failure giving an empty string.
            val (defaultPassportSeries, defaultPassportNumber) =
                currentState.passport.getPassportSeriesAndNumber()
            val (defaultPhoneCode, defaultPhoneNumber) =
                currentState.phone.getPassportSeriesAndNumber()
            val driver = Driver(
                id = currentState.id,
                residentInfo = currentState.resident,
                isDriverListed = false,
                passportSeries = defaultPassportSeries,
                passportNumber = defaultPassportNumber,
                birthDate = currentState.birthDate?.let {
                    try {
                        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it)
                    } catch (e: Exception) {
                        ""
                    }
                }.orEmpty(),
                surname = currentState.surname,
                firstName = currentState.firstName,
                middleName = currentState.middleName,
                taxId = currentState.taxId,
                licenseDate = currentState.issueDate?.let {
                    try {
                        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(it)
                    } catch (e: Exception) {
                        ""
                    }
                }.orEmpty(),
                phoneCode = defaultPhoneCode,
                phoneNumber = defaultPhoneNumber,
                relation = currentState.relative
            )
            Timber.d("Driver: $driver")
            // The first argument is null when adding and the original driver when editing, which
            // lets the caller tell the two apart.
            onSuccess(defaultDriver, driver)
        }
    }
}
