/*
 * Validates and submits a policy-issuing request as a suspend function object run with a coroutine
 * scope. If any error flag is set, it emits ShowValidationErrors and stops. Otherwise it builds a
 * PolicyRequest from the input, a state snapshot and the view model's state and arguments. It then
 * sets isLoading and calls issuePolicy. It clears isLoading before emitting PolicyIssued or
 * ShowError. On both the early-return and completion paths, it resets model.setApplicantPhone to
 * null.
 */
package gallenex.insurances.presenter.screens.issuingpolicy

import issuingscreen.IssuingErrors
import issuingscreen.IssuingState
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import models.DriverRequest
import models.PolicyRequest
import timber.log.Timber
import util.isValidPhone

internal class SubmitCoroutine(
    val errors: IssuingErrors,
    val model: IssuingViewModel,
    val safeArgs: IssuingInput,
    val safeState: IssuingState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any validation error is reported instead of submitting
        if (errors.phoneError || errors.emailError || errors.addressError || errors.accountError ||
            errors.startDateError || errors.endDateError || errors.driversError || errors.ownerError) {
            // Cleared before returning, as it is again at the end of a submission.
            model.setApplicantPhone = null

            model.eventChannel.emit(IssuingEvent.ShowValidationErrors(errors))
            return
        }
        // The first two characters are sent apart from the rest of the phone
        val phone = safeArgs.phone
        // A valid phone such as "991234567" splits into code "99" and number "1234567". An invalid
        // phone sends both parts as empty strings.
        val (pass1, pass2) = if (isValidPhone(phone)) {
            phone.take(2) to phone.substring(2)
        } else {
            "" to ""
        }
        // enableDrivers is true when at least one driver is selected, but insurers maps every
        // driver in the snapshot. accountMode is the enum ordinal read from the live model state
        // rather than from safeState, so reordering the enum changes the value sent.
        val request = PolicyRequest(
            insurerId = model.policyArgs.insurerId,
            applicantPhone = pass2,
            applicantPhoneCode = pass1,
            applicantEmail = safeArgs.email,
            applicantAddressCode = safeState.addressCode,
            applicantAddressText = safeArgs.useAddressText,
            accountCode = safeArgs.accountCode,
            enableDrivers = safeState.drivers.any { it.isSelected },
            dateStart = safeState.startDate?.let {
                // A null date becomes "" through orEmpty, and so does a formatting failure.
                try {
                    SimpleDateFormat(
                        "dd.MM.yyyy", Locale
                            .getDefault()
                    ).format(it)
                } catch (e: Exception) {
                    ""
                }
            }.orEmpty(),
            dateEnd = safeState.endDate?.let {
                try {
                    SimpleDateFormat(
                        "dd.MM.yyyy", Locale
                            .getDefault()
                    ).format(it)
                } catch (e: Exception) {
                    ""
                }
            }.orEmpty(),
            accountMode = model.state.value.accountMode.ordinal,
            insurers = safeState.drivers.map { driver ->
                DriverRequest(
                    driver.pinfl,
                    driver.passportSeries,
                    driver.passportNumber,
                    driver.birthDate,
                    driver.lastName,
                    driver.firstName,
                    driver.middleName,
                    driver.licenseSeries,
                    driver.licenseNumber,
                    driver.licenseIssueDate,
                    driver.residentType?.id,
                    driver.relative?.id
                )
            },
        )
        Timber.e("Request: $request")
        // Loading is turned on only once validation has passed.
        model.state.update {
            it.copy(isLoading = true)
        }
        val result = model.issuingArgs.issuePolicy(request)
        if (result.isSuccess) {
           // getOrThrow cannot throw here because isSuccess was checked first.
           result.getOrThrow().also { response ->
                model.state.update {
                    it.copy(isLoading = false)
                }
                model.eventChannel.emit(IssuingEvent.PolicyIssued(response))
            }
        } else {
            val error = result.exceptionOrNull()
            // Both branches clear isLoading before they emit, so observers see loading finished
            // when the event arrives.
            model.state.update {
                it.copy(isLoading = false)
            }
            model.eventChannel.emit(IssuingEvent.ShowError(error?.message.orEmpty()))
        }
        model.setApplicantPhone = null
    }
}
