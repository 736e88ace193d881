/*
 * Drives the policy-issuing form, holding the `Issuing` read from saved state, two state flows
 * (screen state and applicant state) and a shared flow of one-off UI events. Field setters write
 * into these flows and, once a passport serial and birthdate pass validation, start repository
 * lookups that fill in the pinfl, full name or owner-driver entry. The nullable job fields let
 * only one lookup of each kind run at a time. Driver edits rebuild the driver list and write it
 * back whole. `validate` turns the current snapshots into `FieldErrors` and hands them to
 * `SubmitCoroutine`.
 */
package gallenex.insurances.presenter.screens.issuingpolicy

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.internal.b_2
import g4.ApplicantRequest
import g4.Citizenship
import g4.Driver
import g4.DriverLimit
import g4.Issuing
import g4.OwnerRequest
import g4.Relation
import i4.ApplicantRepository
import i4.DriverRepository
import i4.IssuingArgsSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import p4.FieldErrors
import p4.IssuingActions
import p4.IssuingState
import p4.StateFlowInitializer
import rp.a_2
import t4.validateDate
import t4.validatePassportSerialNumber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class IssuingViewModel(
    savedStateHandle: SavedStateHandle,
    private val getIssuingArgs: IssuingArgsSource,
    private val applicantRepository: ApplicantRepository,
    private val ownerRepository: b_2,
    private val driverRepository: DriverRepository
) : ViewModel(), IssuingActions {

    /**
     * Read under the "ISSUING" key at construction, so a missing argument makes the view model
     * fail to build rather than fail later on `issuing.id`.
     */
    private val issuing: Issuing = savedStateHandle["ISSUING"] ?: throw IllegalArgumentException("Argument not found")
    /**
     * Built on first access by `StateFlowInitializer`, which receives this view model.
     */
    private val stateFlow: MutableStateFlow<IssuingState> by lazy(StateFlowInitializer(this))
    /**
     * Each job field is non-null while its lookup runs. The owner and applicant jobs are reset to
     * null inside their coroutines; the owner-driver and validate jobs are checked with `isActive`
     * instead.
     */
    private var ownerJob: Job? = null
    private var applicantJob: Job? = null
    private var ownerDriverJob: Job? = null
    private var validateJob: Job? = null

    private val applicantFlow: MutableStateFlow<ApplicantState> by lazy(ApplicantFlowInitializer(this))
    /**
     * Created with no replay, so an event emitted while nothing is collecting is not kept for a
     * later collector.
     */
    private val eventChannel = MutableSharedFlow<IssuingEvent>()

    init {
        a_2.a.a("Check vehicle: $issuing")
    }

    /**
     * Retries the applicant lookup with the stored values; a missing birthdate is accepted, an
     * invalid one is not.
     */
    override fun submitApplicant() {
        val birthdate = applicantFlow.value.birthdate
        val passport = applicantFlow.value.passport
        if ((birthdate == null || birthdate.validateDate()) && passport.validatePassportSerialNumber()) {
            loadApplicantData(birthdate, passport)
        }
    }

    /**
     * An invalid serial is not stored; only the pinfl is cleared. A valid one is stored first, so
     * the lookup below reads the current birthdate from `value`.
     */
    override fun setApplicantSerialNumber(serialNumber: String) {
        if (serialNumber.validatePassportSerialNumber()) {
            with(applicantFlow) {
                update {
                    it.copy(passport = serialNumber)
                }
                loadApplicantData(value.birthdate, serialNumber)
            }

        } else applicantFlow.update { it.copy(pinfl = "") }
    }

    /**
     * The birthdate is stored without validation, and the pinfl is cleared so the blank-pinfl
     * guard in `loadApplicantData` lets a new lookup through.
     */
    override fun setApplicantBirthdate(date: String) {
        with(applicantFlow) {
            update {
                it.copy(birthdate = date, pinfl = "")
            }
            loadApplicantData(date, value.passport)
        }
    }

    override fun setApplicantPhone(phone: String) {
        // The prefix is four characters, so `validate` only accepts the phone once nine digits are
        // entered (4 + 9 = 13).
        applicantFlow.update { it.copy(phone = "+998$phone") }
    }

    /**
     * Flips `isLocked` on the applicant state. When going from unlocked to locked, it also cancels
     * a running applicant lookup.
     */
    override fun clearOwnerError() {
        applicantFlow.value.also {
            if (!it.isLocked) applicantJob?.cancel()
            applicantFlow.update { state ->
                state.copy(isLocked = !it.isLocked)
            }
        }
    }

    /**
     * Skips the lookup unless the inputs validate and no pinfl is held yet. A non-blank pinfl
     * means a lookup has already succeeded for the current inputs.
     */
    private fun loadApplicantData(birthdate: String?, passport: String) {
        a_2.a.e("Applicant birthdate: $birthdate, passport: $passport")

        // A missing birthdate is allowed here, an invalid one is not
        if ((birthdate != null && !birthdate.validateDate()) ||
            !passport.validatePassportSerialNumber() ||
            !applicantFlow.value.pinfl.isBlank()
        ) return

        // The serial is split after two characters: "AB1234567" gives seria "AB" and number
        // "1234567". A null birthdate is sent as an empty string.
        val request = ApplicantRequest(
            issuing = issuing.id,
            passport = ApplicantRequest.Passport(
                seria = passport.take(2),
                number = passport.substring(2),
                birthdate = birthdate ?: ""
            )
        )
        // Checked after the request is built, so a second call during a running lookup is dropped
        // and its values are not queued.
        if (applicantJob != null) return
        applicantFlow.update { it.copy(status = ApplicantState.Status.LOADING) }
        applicantJob = viewModelScope.launch {
            a_2.a.a("Applicant data loading...")
            applicantRepository.getApplicant(request)
                .onSuccess { applicant ->
                    applicantJob = null
                    applicantFlow.update {
                        it.copy(pinfl = applicant.pinfl, status = ApplicantState.Status.DATA)
                    }
                    // The applicant's full name goes into the screen state. The owner lookup
                    // writes the same field, so whichever finishes last sets it.
                    stateFlow.update { it.copy(fullName = applicant.fullName) }
                }
                .onFailure {
                    a_2.a.d(it)
                    applicantFlow.update { state ->
                        state.copy(pinfl = "", status = ApplicantState.Status.ERROR)
                    }
                    applicantJob = null
                }
        }
    }

    /**
     * Looks up the vehicle owner by passport and birthdate. Unlike the applicant lookup, a missing
     * birthdate counts as an error here.
     */
    private fun uploadOwnerPassportBirthdate(ownerBirthdate: String?, ownerPassportSerialNumber: String) {
        a_2.a.a("Owner info: $ownerBirthdate, $ownerPassportSerialNumber")

        fun setError() = stateFlow.update { it.copy(ownerLoaded = false) }

        if (ownerBirthdate == null ||
            !ownerBirthdate.validateDate() ||
            !ownerPassportSerialNumber.validatePassportSerialNumber()
        ) return setError()

        // Once the owner is loaded, further calls do nothing until `ownerLoaded` is reset to false
        // by invalid input or a failed lookup.
        if (stateFlow.value.ownerLoaded) return
        val seria = ownerPassportSerialNumber.take(2)
        val number = ownerPassportSerialNumber.substring(2)

        val request = OwnerRequest(
            issuing = issuing.id,
            passport = OwnerRequest.Passport(
                seria = seria,
                number = number,
                birthdate = ownerBirthdate
            )
        )
        if (ownerJob != null) return
        a_2.a.a("OwnerPassportBirthdate uploading...")
        // `ownerLoaded` is cleared and the loading flag is raised before the coroutine starts.
        stateFlow.update { it.copy(ownerLoaded = false, isOwnerLoading = true) }
        ownerJob = viewModelScope.launch {
            applicantRepository.loadOwnerDriver(request)
                .onSuccess { driver ->
                    stateFlow.update { it.copy(ownerLoaded = true, isOwnerLoading = false, fullName = driver.fullName) }
                }
                .onFailure {
                    a_2.a.d(it)
                    stateFlow.update { state -> state.copy(ownerLoaded = false, isOwnerLoading = false) }
                    // Failures are reported through the event flow; an exception without a message
                    // yields an empty text.
                    eventChannel.emit(IssuingEvent.Error(it.message ?: ""))
                }
            // Cleared after either branch, so a failed lookup can be retried.
            ownerJob = null
        }
    }

    /**
     * The date is stored unchecked; `uploadOwnerPassportBirthdate` validates it and marks the
     * owner as not loaded if it is bad.
     */
    override fun setOwnerBirthdate(date: String) {
        a_2.a.a("OwnerBirthdate: $date")
        stateFlow.update { it.copy(ownerBirthdate = date) }
        stateFlow.value.ownerPassport.also {
            if (it.validatePassportSerialNumber()) uploadOwnerPassportBirthdate(date, it)
        }
    }

    /**
     * A valid serial is stored and triggers a lookup only if a birthdate is already held; an
     * invalid one is not stored and only clears `ownerLoaded`.
     */
    override fun setOwnerPassportSerialNumber(serialNumber: String) {
        a_2.a.e("OwnerPassportSerialNumber: $serialNumber")
        if (serialNumber.validatePassportSerialNumber()) {
            stateFlow.update { it.copy(ownerPassport = serialNumber) }
            stateFlow.value.ownerBirthdate.also {
                if (it != null) uploadOwnerPassportBirthdate(it, serialNumber)
            }
        }
        else stateFlow.update { it.copy(ownerLoaded = false) }
    }

    override fun setEffectiveDate(value: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = value
        a_2.a.e("Before: $value")
        // The policy expires 364 days after the effective date
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 364)
        val after = calendar.time
        a_2.a.e("After: $after")
        stateFlow.update {
            it.copy(effectiveDate = value, expiryDate = after)
        }
        a_2.a.e("Effective date: ${stateFlow.value.effectiveDate}")
    }

    /**
     * A driver whose key equals the owner passport is flagged as owner. If no citizenship is
     * given, it also gets `UzbCitizen` and `Relation.Me`. The list is re-sorted with
     * `SelectedFirstComparator` after each add.
     */
    override fun addDriver(driver: Driver) {
        a_2.a.e("Add driver: $driver")
        val drivers = stateFlow.value.drivers.toMutableList()
        val isOwner = stateFlow.value.ownerPassport == driver.key()
        val driverCopy = if (isOwner && driver.citizenship == null)
            driver.copy(citizenship = Citizenship.UzbCitizen, isOwner = isOwner, relation = Relation.Me)
        else driver.copy(
            isOwner = isOwner
        )
        drivers.add(driverCopy)
        stateFlow.update { it.copy(drivers = drivers.sortedWith(SelectedFirstComparator())) }
    }

    /**
     * Every entry whose key matches the old driver's key is replaced in place, keeping the order.
     * Unlike `addDriver`, the list is not re-sorted. With no match the list is unchanged.
     */
    override fun updateDriver(old: Driver, new: Driver) {
        a_2.a.e("Update driver: OLD: $old, NEW: $new")
        val mutable = stateFlow.value.drivers.toMutableList()
        val map = mutable.map {
            if (it.key() == old.key()) new else it
        }
        stateFlow.update { it.copy(drivers = map) }
    }

    /**
     * Removes every entry with the same key, not just the first one.
     */
    override fun removeDriver(driver: Driver) {
        a_2.a.e("Remove driver: $driver")
        val drivers = stateFlow.value.drivers.toMutableList()
        val iterator = drivers.iterator()
        while (iterator.hasNext()) {
            val i = iterator.next()
            if (i.key() == driver.key()) {
                iterator.remove()
            }
        }
        stateFlow.update { it.copy(drivers = drivers) }
    }

    /**
     * Both branches invert `isSelected` on every driver. `UNLIMITED` also drops the first driver
     * flagged as owner before inverting.
     */
    override fun setDriverLimit(driverLimit: DriverLimit) {
        fun deleteApplicantDriver(): MutableList<Driver> {
            val drivers = stateFlow.value.drivers.toMutableList()
            drivers.find { driver -> driver.isOwner }?.let {
                drivers.remove(it)
            }
            return drivers
        }
        if (driverLimit == DriverLimit.UNLIMITED){
            val drivers = deleteApplicantDriver()
            stateFlow.update {
                it.copy(driverLimit = driverLimit, drivers = drivers
                    .map { driver -> driver.copy(isSelected = !driver.isSelected) })
            }
        }
        else {
            stateFlow.update {
                it.copy(driverLimit = driverLimit, drivers = stateFlow.value.drivers.map { driver -> driver.copy(isSelected = !driver.isSelected) })
            }
        }
    }

    /**
     * Puts the given driver in place of each owner-flagged entry. If no entry is flagged as owner,
     * nothing is added.
     */
    override fun updateApplicantDriver(driver: Driver) {
        a_2.a.a("Applicant driver is update: $driver")
        val drivers = mutableListOf<Driver>()
        stateFlow.value.drivers.forEach {
            when {
                it.isOwner -> drivers.add(driver)
                else -> drivers.add(it)
            }
        }
        stateFlow.update { it.copy(drivers = drivers) }
    }

    override fun updateVehicleOwnerIsDriver(isOwnerDriver: Boolean) {
        a_2.a.a("updateVehicleOwnerIsDriver: $isOwnerDriver")
        val state = stateFlow.value

        // The coroutine reads the owner fields from the `state` snapshot taken when
        // `updateVehicleOwnerIsDriver` was called, not from later edits.
        fun loadOwnerDriver() {
            ownerDriverJob?.also {
                if (it.isActive) return
            }
            ownerDriverJob = viewModelScope.launch {
                stateFlow.update { it.copy(isOwnerLoading = true) }
                // The owner passport is split after two characters, as for the other lookups; a
                // null birthdate is sent as an empty string.
                driverRepository.loadApplicant(
                    state.ownerBirthdate ?: "",
                    state.ownerPassport.take(2),
                    state.ownerPassport.substring(2)
                ).onSuccess {
                    // The loaded owner is placed at the head of the list, ahead of the drivers
                    // present when the lookup completes.
                    val driver = it.copy(citizenship = Citizenship.UzbCitizen, isOwner = true, relation = Relation.Me)
                    val list = mutableListOf<Driver>()
                    a_2.a.a("Owner driver: $driver")
                    list.add(driver)
                    val mutable = stateFlow.value.drivers
                    list.addAll(mutable)
                    stateFlow.update { it.copy(isOwnerLoading = false, drivers = list) }
                }.onFailure {
                    stateFlow.update { state -> state.copy(isOwnerLoading = false) }
                    eventChannel.emit(IssuingEvent.Error(it.message ?: ""))
                }
                ownerDriverJob = null
            }
        }

        fun deleteApplicantDriver() {
            val drivers = mutableListOf<Driver>()
            stateFlow.value.drivers.forEach {
                if (!it.isOwner) drivers.add(it)
            }
            a_2.a.a("Driver list without owner: $drivers")
            stateFlow.update { it.copy(drivers = drivers) }
        }

        // Reaching the driver cap also locks the applicant state.
        fun setError() {
            stateFlow.update { state -> state.copy(driverLimitReached = true) }
            applicantFlow.update { state -> state.copy(isLocked = true) }
        }

        if (isOwnerDriver) {
            // Does nothing if the owner is already listed or the owner passport is invalid.
            if (state.drivers.any { it.key() == state.ownerPassport } || !state.ownerPassport.validatePassportSerialNumber()) return
            // The cap is five drivers, the same bound `launchAddDriver` applies.
            return if (stateFlow.value.drivers.size >= 5) setError()
            else {
                stateFlow.update { it.copy(driverLimitReached = false) }
                loadOwnerDriver()
            }
        }
        // Only reached when the owner is not a driver; it removes every owner-flagged entry.
        deleteApplicantDriver()
    }

    /**
     * A locked applicant skips the passport and birthdate checks. An empty driver list is accepted
     * only under `UNLIMITED`. Under that limit, a driver whose relation id is 0 also counts as
     * incomplete.
     */
    override fun validate() {
        val state = stateFlow.value
        val applicant = applicantFlow.value
        val fieldErrors = FieldErrors(
            passportError = !applicant.isLocked &&
                    !applicant.passport.validatePassportSerialNumber(),
            birthdateError = !applicant.isLocked && applicant.birthdate == null,
            phoneError = applicant.phone.length < 13,
            driversError = if (state.driverLimit == DriverLimit.UNLIMITED) false
                            else state.drivers.isEmpty(),
            driverDataError = state.drivers.any {
                (state.driverLimit == DriverLimit.UNLIMITED && it.relation?.id == 0) ||
                        !it.isComplete()
            },
            effectiveDateError = state.effectiveDate == null,
            ownerError = !state.ownerLoaded,
            confirmError = !state.isConfirmed
        )
        a_2.a.e("Field errors: $fieldErrors")
        // The errors are computed and logged on every call, but no second submission starts while
        // one is running.
        validateJob?.also {
            if (it.isActive) return
        }
        // `SubmitCoroutine` receives the errors, this view model and the snapshots read at the
        // start of this call.
        validateJob = viewModelScope.launch(block = SubmitCoroutine(fieldErrors, this, applicant, state))
    }

    override fun toggleFlag() {
        val isConfirmed = stateFlow.value.isConfirmed
        stateFlow.update { it.copy(isConfirmed = !isConfirmed) }
    }

    /**
     * The picker opens on the chosen effective date, or on the current date if none is set yet.
     */
    override fun launchEffectDatePicker() {
        viewModelScope.launch {
            eventChannel.emit(IssuingEvent.EffectDatePicker(stateFlow.value.effectiveDate ?: Date()))
        }
    }

    override fun launchAddDriver() {
        viewModelScope.launch {
            // `driverLimitReached` is recomputed each time, and the form event is sent only while
            // fewer than five drivers are listed.
            stateFlow.update { it.copy(driverLimitReached = stateFlow.value.drivers.size >= 5) }
            stateFlow.value.also { state ->
                if (state.drivers.size < 5){
                    eventChannel.emit(IssuingEvent.DriverForm(state.ownerPassport,
                        null,
                        issuing.id,
                        state.driverLimit == DriverLimit.UNLIMITED,
                        state.drivers))
                }
            }

        }
    }

    /**
     * The stored text is parsed as dd.MM.yyyy. A parse failure is logged and, like a missing
     * birthdate, opens the picker on the current date.
     */
    override fun launchOwnerBirthDatePicker() {
        viewModelScope.launch {
            with(stateFlow.value) {
                val date = try {
                    ownerBirthdate?.let {
                        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(it)
                    }
                } catch (e: Exception) {
                    a_2.a.d(e)
                    null
                } ?: Date()
                eventChannel.emit(IssuingEvent.OwnerBirthDatePicker(date))
            }
        }
    }

    override fun launchBirthDatePicker() {
        viewModelScope.launch {
            eventChannel.emit(IssuingEvent.BirthDatePicker(Date()))
        }
    }

    /**
     * Sends the same form event as `launchAddDriver`, but with the driver to edit instead of null
     * and without checking the cap.
     */
    override fun launchForEditDriver(driver: Driver) {
        viewModelScope.launch {
            with(stateFlow.value) {
                eventChannel.emit(
                    IssuingEvent.DriverForm(
                        ownerPassport,
                        driver,
                        issuing.id,
                        driverLimit == DriverLimit.UNLIMITED,
                        drivers
                    )
                )
            }
        }
    }

    /**
     * Returns the mutable flow itself, so collectors can also write to the screen state.
     */
    override fun getState(): MutableStateFlow<IssuingState> = stateFlow

    override fun getApplicantState(): MutableStateFlow<ApplicantState> = applicantFlow

    override fun getEvents(): Flow<IssuingEvent> = eventChannel
}
