/*
 * Runs the policy-issuing form as a ViewModel that keeps two MutableStateFlows: the form state
 * (owner, drivers, limit, dates, terms) and the applicant state (passport, birth date, name,
 * phone). The view callbacks change these flows with compare-and-set retry loops, so each change
 * is applied to the latest value. Network work (applicant name lookup, owner info upload, owner
 * driver load, submit) runs in viewModelScope, and a job field per task stops a second run from
 * starting while one is in flight. One-off commands such as pickers, add-driver screens and
 * failure messages go out through the events channel, which the screen reads via getEvents. The
 * vehicle argument must be in the saved state under "ISSUING", or construction fails.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import androidx.lifecycle.ViewModel
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.expect.models.CheckVehicle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.ApplicantData
import uz.myid.android.sdk.CalcPremUseCase
import uz.myid.android.sdk.CardMasker
import uz.myid.android.sdk.DriverUseCase
import uz.myid.android.sdk.FormFieldErrors as FieldErrors
import uz.myid.android.sdk.FormStateFactory
import uz.myid.android.sdk.FullNameLoadUseCase
import uz.myid.android.sdk.GroupSizeLimit
import uz.myid.android.sdk.InsuranceDriverView
import uz.myid.android.sdk.InsuranceFormState
import uz.myid.android.sdk.IssuingMapper
import kotlinx.coroutines.Job as LaunchJob
import uz.myid.android.sdk.LoadDriverUseCase
import uz.myid.android.sdk.LoadFullNameRequest
import uz.myid.android.sdk.Logger
import androidx.lifecycle.SavedStateHandle as StateHandle
import uz.myid.android.sdk.StringChecks
import uz.myid.android.sdk.StringUtils
import uz.myid.android.sdk.TextChecks
import uz.myid.android.sdk.UploadOwnerInfoRequest
import uz.myid.android.sdk.createIssuingEventChannel as createIntentChannel
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class IssuingViewModel(
    savedStateHandle: StateHandle,
    calcPremUseCase: CalcPremUseCase,
    fullNameLoadUseCase: FullNameLoadUseCase,
    mapper: IssuingMapper,
    driverUseCase: LoadDriverUseCase
) : ViewModel(), InsuranceDriverView {

    /**
     * Non-null while an owner info upload runs; the coroutine clears it after either outcome, and
     * uploadOwnerPassportBirthdate starts no new upload until then.
     */
    var uploadOwnerPassportJob: LaunchJob? = null

    /**
     * Non-null while a full-name lookup runs; loadApplicantData drops, rather than queues, calls
     * made while it is set.
     */
    var applicantLoadJob: LaunchJob? = null
    /**
     * Owner driver load job; setButtonEnabled starts a new one only when this is null or no longer
     * active.
     */
    var ownerDriverJob: LaunchJob? = null
    /**
     * Submit job; submit launches a new SubmitContinuation only when this is null or inactive, so
     * taps during a run are dropped.
     */
    var validationJob: LaunchJob? = null

    val calcPremUseCase: CalcPremUseCase

    val fullNameLoadUseCase: FullNameLoadUseCase
    val mapper: IssuingMapper
    val driverUseCase: DriverUseCase
    /**
     * Read once in init; its insuranceId goes into every request and AddDriver event built here.
     */
    val vehicle: CheckVehicle

    /**
     * Created by FormStateFactory on the first getState call, so it is not built until something
     * reads the form.
     */
    val stateHolder: Lazy<MutableStateFlow<InsuranceFormState>> = lazy(FormStateFactory(this))
    /**
     * Applicant flow, created on first access through IssuingStateFactory.
     */
    val applicantHolder: Lazy<MutableStateFlow<ApplicantState>> = lazy(IssuingStateFactory(this))

    /**
     * Created in init; send suspends, so every send here happens inside a launched coroutine.
     */
    val events: Channel<IssuingEvent>

    /**
     * Starts an applicant full-name lookup. A null birth date is allowed and sent as an empty
     * string; a non-null one must match the date pattern. The serial must be filled and the
     * current applicant name must pass StringChecks.isNameValid, or nothing happens.
     */
    fun loadApplicantData(birthdate: String?, serial: String?) {
        Logger.composite.logInfo("Applicant birthdate: " + birthdate + ", passport: " + serial)
        // "01.02.1990" matches, while "1.2.1990" does not, because each part needs exactly 2, 2
        // and 4 digits.
        if (birthdate != null && !Regex("[0-9]{2}.[0-9]{2}.[0-9]{4}").matches(birthdate)) return
        if (TextChecks.isFilled(serial) && StringChecks.isNameValid(getApplicantState().value.name)) {
            // The serial is split so that the first argument comes from CardMasker.prefix with 2
            // and the number is everything after the first two characters.
            val passport: String = CardMasker.prefix(2, serial)
            val passportSerial: String = serial.substring(2)

            val document: LoadFullNameRequest.Document = LoadFullNameRequest.Document(
                passport,
                passportSerial,
                birthdate ?: ""
            )

            val request: LoadFullNameRequest = LoadFullNameRequest(
                vehicle.insuranceId,
                document
            )

            // Only one lookup at a time, and the LOADING state is set before launch so the UI
            // shows progress at once.
            if (applicantLoadJob == null) {
                val applicantState = getApplicantState()
                // Retry loop: it re-reads and retries until no other writer changed the value
                // between read and write.
                do {
                    val current = applicantState.value
                } while (!applicantState.compareAndSet(current, current.copy(loadState = ApplicantState.LoadState.LOADING)))

                applicantLoadJob = viewModelScope.launch {
                    Logger.composite.logVerbose("Applicant data loading...")
                    fullNameLoadUseCase.loadFullName(request)
                        .onSuccess { data: ApplicantData ->
                            applicantLoadJob = null
                            val applicant = getApplicantState()
                            do {
                                val current = applicant.value
                            } while (!applicant.compareAndSet(
                                    current,
                                    current.copy(
                                        name = data.name,
                                        loadState = ApplicantState.LoadState.DATA
                                    )
                                )
                            )

                            // The looked-up pinfl is copied into the form state, so submit sees it
                            // together with the form.
                            val state = getState()
                            do {
                                val current = state.value
                            } while (!state.compareAndSet(current, current.copy(pinfl = data.pinfl)))
                        }
                        .onFailure { it: Throwable ->
                            Logger.composite.logErrorThrowable(it)
                            // On failure the name is blanked and the ERROR state set; the job is
                            // cleared only after that.
                            val applicant = getApplicantState()
                            do {
                                val current = applicant.value
                            } while (!applicant.compareAndSet(
                                    current,
                                    current.copy(
                                        name = "",
                                        loadState = ApplicantState.LoadState.ERROR
                                    )
                                )
                            )
                            applicantLoadJob = null
                        }
                }
            }
        }
    }

    /**
     * Uploads owner passport and birth date once both are valid. Invalid or missing input resets
     * isAcceptOwnerInfo, which submit then reports as an error.
     */
    fun uploadOwnerPassportBirthdate(
        birthdate: String?,
        serial: String?
    ) {
        Logger.composite.logVerbose("Owner info: " + birthdate + ", " + serial)
        if (birthdate != null && Regex("[0-9]{2}.[0-9]{2}.[0-9]{4}").matches(birthdate) && TextChecks.isFilled(serial)) {
            // Once accepted, later valid input makes no new upload; acceptance is reset only by
            // the else branch below or by an empty serial in showPhone.
            if (!getState().value.isAcceptOwnerInfo) {
                val request: UploadOwnerInfoRequest = UploadOwnerInfoRequest(
                    vehicle.insuranceId,
                    UploadOwnerInfoRequest.Document(
                        CardMasker.prefix(2, serial),
                        serial.substring(2),
                        birthdate
                    )
                )
                if (uploadOwnerPassportJob == null) {
                    Logger.composite.logVerbose("OwnerPassportBirthdate uploading...")
                    val state = getState()
                    do {
                        // loading is set before launch; both result branches set it back to false.
                        val current = state.value
                    } while (!state.compareAndSet(current, current.copy(isAcceptOwnerInfo = false, loading = true)))

                    uploadOwnerPassportJob = viewModelScope.launch {
                        fullNameLoadUseCase.uploadOwnerInfo(request)
                            .onSuccess { driver: Arguments.Driver ->
                                val formState = getState()
                                do {
                                    val current = formState.value
                                } while (!formState.compareAndSet(
                                        current,
                                        current.copy(
                                            isAcceptOwnerInfo = true,
                                            loading = false,
                                            pinfl = driver.pinfl
                                        )
                                    )
                                )
                            }
                            .onFailure { it: Throwable ->
                                Logger.composite.logErrorThrowable(it)
                                val formState = getState()
                                do {
                                    val current = formState.value
                                } while (!formState.compareAndSet(
                                        current,
                                        current.copy(isAcceptOwnerInfo = false, loading = false)
                                    )
                                )

                                // A null message is sent as an empty string.
                                events.send(IssuingEvent.ShowFailure(it.message ?: ""))
                            }
                        // Runs after either branch, including after the failure event has been
                        // sent.
                        uploadOwnerPassportJob = null
                    }
                }
            }
        } else {
            val state = getState()
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(isAcceptOwnerInfo = false)))
        }
    }

    override fun getState(): MutableStateFlow<InsuranceFormState> {
        return stateHolder.value
    }

    fun getApplicantState(): MutableStateFlow<ApplicantState> {
        return applicantHolder.value
    }

    /**
     * Sets isDriverLimitReached from the driver count. Below five drivers it asks the screen to
     * add a new driver, passing a null driver.
     */
    override fun showError() {
        viewModelScope.launch {
            val state = getState()
            do {
                val current = state.value
            } while (!state.compareAndSet(
                    current,
                    current.copy(isDriverLimitReached = getState().value.drivers.size >= 5)
                )
            )

            if (getState().value.drivers.size < 5) {
                val value: InsuranceFormState = getState().value
                events.send(
                    IssuingEvent.AddDriver(
                        value.ownerPassportSerialNumber,
                        null,
                        vehicle.insuranceId,
                        value.driverLimit == GroupSizeLimit.UNLIMITED,
                        value.drivers
                    )
                )
            }
        }
    }

    /**
     * Removes every driver whose passportText equals the given one, so several drivers sharing a
     * passport are all removed.
     */
    override fun showDriverEdit(driver: Arguments.Driver) {
        Logger.composite.logInfo("Remove driver: " + driver)
        val list: Iterable<Arguments.Driver> = getState().value.drivers
        // 5 is only the starting capacity; the list can grow past it.
        val arraylist: MutableList<Arguments.Driver> = ArrayList(5)

        for (available in list) {
            if (available.passportText != driver.passportText) {
                arraylist.add(available)
            }
        }

        val state = getState()
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(drivers = arraylist)))
    }

    /**
     * Stores the owner serial and uploads it when an owner birth date is already set. An empty
     * value clears acceptance but leaves the old serial stored.
     */
    override fun showPhone(value: String) {
        Logger.composite.logInfo("OwnerPassportSerialNumber: $value")
        if (TextChecks.isFilled(value)) {
            val state = getState()
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(ownerPassportSerialNumber = value)))
            if (getState().value.ownerBirthDate != null) {
                uploadOwnerPassportBirthdate(
                    getState().value.ownerBirthDate,
                    value
                )
            }
        } else {
            val state = getState()
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(isAcceptOwnerInfo = false)))
        }
    }

    /**
     * Sets the driver limit and flips isLimitToggled on every remaining driver.
     */
    override fun showDialog(driverLimit: GroupSizeLimit) {
        if (driverLimit == GroupSizeLimit.UNLIMITED) {
            val drivers: MutableList<Arguments.Driver> = ArrayList(getState().value.drivers)

            // The owner driver is not kept in the list for an unlimited policy
            val ownerDriver: Arguments.Driver? = drivers.firstOrNull { it.isOwnerDriver }
            // Only the first driver flagged as owner is removed.
            ownerDriver?.let { element: Arguments.Driver ->
                drivers.remove(element)
            }

            val state = getState()
            do {
                val current = state.value
            } while (!state.compareAndSet(
                    current,
                    current.copy(
                        driverLimit = driverLimit,
                        drivers = drivers.map { it.copy(isLimitToggled = !it.isLimitToggled) }
                    )
                )
            )
            return
        }
        // Limited policies keep the list as it is; an owner driver removed under UNLIMITED is not
        // added back here, only through setButtonEnabled.
        val state = getState()
        do {
            val current = state.value
        } while (!state.compareAndSet(
                current,
                current.copy(
                    driverLimit = driverLimit,
                    drivers = getState().value.drivers.map { it.copy(isLimitToggled = !it.isLimitToggled) }
                )
            )
        )
    }

    /**
     * Stores the applicant serial and retries the lookup. An empty value clears the name but keeps
     * the old serial.
     */
    override fun showTitle(value: String) {
        if (TextChecks.isFilled(value)) {
            val applicantState = getApplicantState()
            do {
                val current = applicantState.value
            } while (!applicantState.compareAndSet(current, current.copy(passportSerialNumber = value)))
            loadApplicantData(
                getApplicantState().value.birthDate,
                value
            )
        } else {
            val applicantState = getApplicantState()
            do {
                val current = applicantState.value
            } while (!applicantState.compareAndSet(current, current.copy(name = "")))
        }
    }

    /**
     * Re-runs the lookup from the stored applicant birth date and serial, using the same date
     * check as loadApplicantData.
     */
    override fun showLoading() {
        val birthdate: String? = getApplicantState().value.birthDate
        val serial: String? = getApplicantState().value.passportSerialNumber
        if (birthdate != null && !Regex("[0-9]{2}.[0-9]{2}.[0-9]{4}").matches(birthdate)) return
        if (TextChecks.isFilled(serial)) {
            loadApplicantData(birthdate, serial)
        }
    }

    /**
     * Stores the owner birth date, even when it is null. With a filled serial, a null or malformed
     * date reaches the else branch of uploadOwnerPassportBirthdate and clears acceptance.
     */
    override fun showNumber(birthDate: String?) {
        Logger.composite.logVerbose("OwnerBirthdate: $birthDate")
        val state = getState()
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(ownerBirthDate = birthDate)))
        if (TextChecks.isFilled(getState().value.ownerPassportSerialNumber)) {
            uploadOwnerPassportBirthdate(
                birthDate,
                getState().value.ownerPassportSerialNumber
            )
        }
    }

    /**
     * Appends the driver and re-sorts with DriverComparator; nothing checks for duplicates. It is
     * marked as owner when its passport equals the owner serial.
     */
    override fun showDriverDetails(driver: Arguments.Driver) {
        Logger.composite.logInfo("Add driver: " + driver)
        val elements: MutableList<Arguments.Driver> = ArrayList(
            getState().value.drivers
        )
        val isOwnerDriver: Boolean = getState().value.ownerPassportSerialNumber == driver.passportText
        // An owner driver with no resident gets citizen, owner and Me defaults; otherwise only the
        // owner flag is set.
        if (isOwnerDriver && driver.resident == null) {
            elements.add(driver.copy(
                resident = Arguments.Resident.UzbCitizen,
                isOwnerDriver = true,
                relative = Arguments.Relative.Me
            ))
        } else {
            elements.add(driver.copy(
                isOwnerDriver = isOwnerDriver
            ))
        }

        val state = getState()
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(drivers = elements.sortedWith(DriverComparator()))))
    }

    /**
     * Flips isApplicantOwner; when it turns on, any running lookup is cancelled.
     */
    override fun toggleApplicantOwner() {
        val value: ApplicantState = getApplicantState().value

        if (!value.isApplicantOwner) {
            applicantLoadJob?.cancel(null)
        }

        val applicantState = getApplicantState()
        do {
            val current = applicantState.value
        } while (!applicantState.compareAndSet(current, current.copy(isApplicantOwner = !value.isApplicantOwner)))
    }

    /**
     * Returns the applicant flow itself, so readers and the writers here share one object.
     */
    override val resultFlow: MutableStateFlow<ApplicantState>
        get() {
        return getApplicantState()
    }

    /**
     * Asks the screen to open the given existing driver, together with the current list and limit.
     */
    override fun showDriverAdd(driver: Arguments.Driver) {
        viewModelScope.launch {
            val value: InsuranceFormState = getState().value

            events.send(IssuingEvent.AddDriver(
                value.ownerPassportSerialNumber,
                driver,
                vehicle.insuranceId,
                value.driverLimit == GroupSizeLimit.UNLIMITED,
                value.drivers
            ))
        }
    }

    /**
     * Sets the effective date and derives the expiry date from it. Field 5 is
     * Calendar.DAY_OF_MONTH, and the lenient default calendar rolls the excess into later months.
     */
    override fun showBirthDate(value: Date) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(value)
        Logger.composite.logInfo("Before: $value")
        // The policy ends 364 days after the effective date
        calendar.set(5, calendar[5] + 364)
        // Example: 1 Jan 2023 gives 31 Dec 2023, but 1 Jan 2024 gives 30 Dec 2024 because of the
        // leap day; the time of day is kept.
        val newDate: Date = calendar.getTime()
        Logger.composite.logInfo("After: $newDate")
        val state = getState()
        do {
            val current = state.value
        } while (!state.compareAndSet(
                current,
                current.copy(
                    effectiveDate = value,
                    expiredEffectiveDate = newDate
                )
            )
        )

        Logger.composite.logInfo("Effective date: " + getState().value.effectiveDate)
    }

    /**
     * Replaces each driver whose passportText matches old with new, keeping the order; unlike
     * showDriverDetails, it does not re-sort. With no match, the list is unchanged.
     */
    override fun updateDriver(old: Arguments.Driver, new: Arguments.Driver) {
        Logger.composite.logInfo("Update driver: OLD: " + old + ", NEW: " + new)
        val list: List<Arguments.Driver> = ArrayList(getState().value.drivers)
        val state = getState()
        do {
            val current = state.value
        } while (!state.compareAndSet(
                current,
                current.copy(drivers = list.map { if (it.passportText == old.passportText) new else it })
            )
        )
    }

    /**
     * Clears the applicant name before the lookup, so a stale name never stays beside a new birth
     * date.
     */
    override fun updateApplicantBirthDate(birthDate: String?) {
        val applicantState = getApplicantState()
        do {
            val current = applicantState.value
        } while (!applicantState.compareAndSet(current, current.copy(birthDate = birthDate, name = "")))
        loadApplicantData(birthDate, getApplicantState().value.passportSerialNumber)
    }

    /**
     * Replaces every owner-flagged driver with the given one, taking its flags as passed; a list
     * with no owner driver stays the same.
     */
    override fun showDriverRemove(driver: Arguments.Driver) {
        Logger.composite.logVerbose("Applicant driver is update: " + driver)
        val list: Iterable<Arguments.Driver> = getState().value.drivers
        val arraylist: MutableList<Arguments.Driver> = ArrayList(5)

        for (current in list) {
            if (current.isOwnerDriver) {
                arraylist.add(driver)
            } else {
                arraylist.add(current)
            }
        }

        val state = getState()
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(drivers = arraylist)))
    }

    override fun getEvents(): ReceiveChannel<IssuingEvent> {
        return events
    }

    /**
     * Builds one flag per problem, where true means an error. The flags are passed with snapshots
     * of both states to SubmitContinuation, which sees none of the later edits.
     */
    override fun submit() {
        val value: InsuranceFormState = getState().value
        val applicant: ApplicantState = getApplicantState().value
        val drivers: List<Arguments.Driver> = value.drivers
        // Under UNLIMITED an empty driver list is allowed.
        val isDriversEmpty: Boolean = if (value.driverLimit == GroupSizeLimit.UNLIMITED) false else drivers.isEmpty()
        // The applicant serial and birth date are checked only when the applicant is not the
        // owner.
        val isSeriesInvalid: Boolean = !applicant.isApplicantOwner && !TextChecks.isFilled(applicant.passportSerialNumber)
        val isBirthDateMissing: Boolean = !applicant.isApplicantOwner && applicant.birthDate == null
        // The phone is stored as "+998" plus digits, so 9 digits give 13 characters and pass,
        // while 8 digits give 12 and fail.
        val isPhoneIncomplete: Boolean = applicant.phone.length < 13
        // A driver is invalid when it is incomplete or, under an unlimited limit, its relative has id 0
        val hasInvalidDriver: Boolean = drivers.any { driver ->
            val relative = driver.relative
            // Example: under UNLIMITED, a valid driver whose relative id is 0 is flagged. Under
            // other limits, or with a null relative, only isValid decides.
            !((value.driverLimit != GroupSizeLimit.UNLIMITED || relative == null || relative.id != 0) && driver.isValid())
        }
        val isEffectiveDateMissing: Boolean = value.effectiveDate == null
        val isOwnerInfoNotAccepted: Boolean = !value.isAcceptOwnerInfo
        val isTermsNotAccepted: Boolean = !value.isAgreeWithTerm
        val fieldErrors = FieldErrors(
            isSeriesInvalid,
            isBirthDateMissing,
            isPhoneIncomplete,
            isDriversEmpty,
            hasInvalidDriver,
            isEffectiveDateMissing,
            isOwnerInfoNotAccepted,
            isTermsNotAccepted
        )
        Logger.composite.logInfo("Field errors: $fieldErrors")
        val job: LaunchJob? = validationJob
        if (job == null || !job.isActive) {
            validationJob = viewModelScope.launch(block = SubmitContinuation(fieldErrors, this, applicant, value))
        }
    }

    /**
     * Opens the effective date picker at the current effective date, or now if none is set.
     */
    override fun hideProgress() {
        viewModelScope.launch {
            events.send(
                IssuingEvent.LaunchEffectiveDatePicker(getState().value.effectiveDate ?: Date())
            )
        }
    }

    /**
     * Opens the applicant birth date picker at the current moment.
     */
    override fun showProgress() {
        viewModelScope.launch {
            events.send(IssuingEvent.LaunchApplicantDatePicker(Date()))
        }
    }

    /**
     * Opens the owner birth date picker at the stored owner birth date, parsed as day.month.year.
     */
    override fun showSubmitted() {
        viewModelScope.launch {
            val ownerBirthdate: String? = getState().value.ownerBirthDate
            var date: Date? = null
            if (ownerBirthdate != null) {
                try {
                    // "15.03.1985" parses; text that fails to parse is logged and the picker falls
                    // back to now.
                    date = SimpleDateFormat(
                        "dd.MM.yyyy",
                        Locale.getDefault()
                    ).parse(ownerBirthdate)
                } catch (it: Exception) {
                    Logger.composite.logErrorThrowable(it)
                }
            }

            events.send(IssuingEvent.LaunchOwnerDatePicker(date ?: Date()))
        }
    }

    /**
     * Stores the phone with the "+998" prefix; submit checks its total length.
     */
    override fun showMessage(value: String) {
        val applicantState = getApplicantState()
        do {
            val current = applicantState.value
        } while (!applicantState.compareAndSet(current, current.copy(phone = StringUtils.concat("+998", value))))
    }

    /**
     * Toggles terms acceptance; submit reports an error while it is false.
     */
    override fun showEmpty() {
        val agree: Boolean = getState().value.isAgreeWithTerm
        val state = getState()
        do {
            val current = state.value
        } while (!state.compareAndSet(current, current.copy(isAgreeWithTerm = !agree)))
    }

    /**
     * When checked, adds the owner as a driver by loading the owner record; when unchecked,
     * removes every owner-flagged driver.
     */
    override fun setButtonEnabled(checked: Boolean) {
        Logger.composite.logVerbose("updateVehicleOwnerIsDriver: $checked")
        val value: InsuranceFormState = getState().value
        if (checked) {
            val ownerPassport: String = value.ownerPassportSerialNumber
            // Nothing to do if a driver with the owner passport is already listed.
            if (value.drivers.any { it.passportText == ownerPassport }) {
                return
            }

            if (TextChecks.isFilled(ownerPassport)) {
                // At five or more drivers, no load runs; the limit flag is set and the applicant
                // is marked as owner.
                if (getState().value.drivers.size >= 5) {
                    val state = getState()
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(current, current.copy(isDriverLimitReached = true)))
                    val applicantState = getApplicantState()
                    do {
                        val current = applicantState.value
                    } while (!applicantState.compareAndSet(current, current.copy(isApplicantOwner = true)))
                } else {
                    val state = getState()
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(current, current.copy(isDriverLimitReached = false)))
                    val job: LaunchJob? = ownerDriverJob
                    if (job == null || !job.isActive) {
                        ownerDriverJob = viewModelScope.launch {
                            val formState = getState()
                            do {
                                val current = formState.value
                            } while (!formState.compareAndSet(current, current.copy(loading = true)))

                            // Uses the serial and birth date read when the method was called, not
                            // any later values.
                            val passport: String = CardMasker.prefix(2, value.ownerPassportSerialNumber)
                            val documentNumber: String = value.ownerPassportSerialNumber.substring(2)
                            val birthdate: String = value.ownerBirthDate ?: ""
                            (driverUseCase as LoadDriverUseCase).loadDriver(birthdate, passport, documentNumber)
                                .onSuccess { it: Arguments.Driver ->
                                    val driver: Arguments.Driver = it
                                        .copy(
                                            resident = Arguments.Resident.UzbCitizen,
                                            isOwnerDriver = true,
                                            relative = Arguments.Relative.Me
                                        )
                                    Logger.composite.logVerbose("Owner driver: $driver")
                                    // The owner goes first, before the drivers current at success
                                    // time; this list is not sorted.
                                    val items: MutableList<Arguments.Driver> = ArrayList(5)
                                    items.add(driver)
                                    items.addAll(getState().value.drivers)
                                    val stateFlow = getState()
                                    do {
                                        val current = stateFlow.value
                                    } while (!stateFlow.compareAndSet(current, current.copy(loading = false, drivers = items)))
                                }
                                .onFailure { it: Throwable ->
                                    val stateFlow = getState()
                                    do {
                                        val current = stateFlow.value
                                    } while (!stateFlow.compareAndSet(current, current.copy(loading = false)))

                                    events.send(IssuingEvent.ShowFailure(it.message ?: ""))
                                }

                            // Cleared after either outcome, so a later check can start a new load.
                            ownerDriverJob = null
                        }
                    }
                }
            }
        } else {
            val drivers: MutableList<Arguments.Driver> = ArrayList(5)
            for (driver in getState().value.drivers) {
                if (!driver.isOwnerDriver) {
                    drivers.add(driver)
                }
            }
            Logger.composite.logVerbose("Driver list without owner: $drivers")
            val state = getState()
            do {
                val current = state.value
            } while (!state.compareAndSet(current, current.copy(drivers = drivers)))
        }
    }

    /**
     * Runs after the field initializers; the lazy holders build no state until first use.
     */
    init {
        this.calcPremUseCase = calcPremUseCase
        this.fullNameLoadUseCase = fullNameLoadUseCase
        this.mapper = mapper
        this.driverUseCase = driverUseCase

        // A missing "ISSUING" entry throws IllegalArgumentException and the ViewModel cannot be
        // built.
        vehicle = savedStateHandle.get<CheckVehicle>("ISSUING")
            ?: throw IllegalArgumentException("Argument not found")

        Logger.composite.logVerbose("Check vehicle: $vehicle")

        events = createIntentChannel()
    }
}
