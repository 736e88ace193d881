/*
 * Loads driver details for an identity pair and writes them into the view model's form and
 * validation state. It first shows the loading view and then calls the driver use case. On success
 * it fills the names, personal number, licence date and licence serial number, and leaves a field
 * editable only where the response left it blank or unparseable. On failure it clears the relative
 * requirement and emits a FullNameLoadingError. It reads and sets the view model's submitted flag,
 * so the first call after opening with a driver argument does nothing.
 */
package gallenex.legacy.insurances.presenter.screens.driver

import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.Logger3
import uz.myid.android.sdk.PassportUtils
import java.text.SimpleDateFormat
import java.util.Locale

class LoadDriverContinuation(private val viewModel: DriverViewModel) {
    suspend operator fun invoke(input: Pair<String, String>) {
        val pin = input.first
        val passport = input.second
        // The first emission is skipped once when the screen was opened with a driver argument
        if (!viewModel.submitted && viewModel.hasDriverArgument) {
            // Setting the flag here makes this early return happen at most once, so every later
            // emission goes on to load.
            viewModel.submitted = true
            return
        }
        viewModel.formState.update { old ->
            old.copy(
                visibleContentView = true
            )
        }
        // Only the first element of the pair is split into serial and number; the second is passed
        // to the use case unchanged.
        val (serial, number) = PassportUtils.splitSerialAndNumber(pin)
        val result = viewModel.driverUseCase.load(passport, serial, number)
        // A Result is either success or failure, so exactly one of this block and the exception
        // block below runs.
        if (result.isSuccess) {
            val successResult = result.getOrThrow()
            val name = successResult.name.orEmpty()
            val patronym = successResult.patronym.orEmpty()
            val surname = successResult.surname.orEmpty()
            val pinfl = successResult.pinfl.orEmpty()
            val licDate = successResult.licDate
            // Expects a date such as "05.03.2020"; a missing value or one that fails to parse
            // leaves the licence date null, and the failure is only logged.
            val licenceDate = if (licDate != null) {
                try {
                    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    simpleDateFormat.parse(licDate)
                } catch (e: Exception) {
                    Logger3.getComposite().logErrorThrowable(e)
                    null
                }
            } else {
                null
            }
            // Missing parts become empty text, so serial "AB" and number "1234567" give
            // "AB1234567", and a missing serial gives just "1234567".
            val licSerialNumber =
                successResult.licSerial.orEmpty() + successResult.licNumber.orEmpty()
            // Hides the loading view shown above; isRelativeRequired becomes true only on this
            // success path.
            viewModel.formState.update {
                it.copy(
                    name = name,
                    patronym = patronym,
                    surname = surname,
                    pinfl = pinfl,
                    licDate = licenceDate,
                    licSerialNumber = licSerialNumber,
                    isRelativeRequired = true,
                    visibleContentView = false

                )
            }
            // A field the response filled stays read-only, while a blank or missing one stays
            // editable for the user.
            viewModel.validationState.update { old ->
                old.copy(
                    isPinflEditable = successResult.pinfl.isNullOrBlank(),
                    isNameEditable = successResult.name.isNullOrBlank(),
                    isPatronymEditable = successResult.patronym.isNullOrBlank(),
                    isSurnameEditable = successResult.surname.isNullOrBlank(),
                    isLicSerialNumberEditable = if (viewModel.isValid()) {
                        // When isValid() holds, the field is locked only for two uppercase letters
                        // plus six or seven digits: "AB1234567" locks it, "ab1234567" does not.
                        !successResult.licenseText.matches("[A-Z]{2}[0-9]{6,7}".toRegex())
                    } else {
                        successResult.licenseText.isBlank()
                    },
                    isLicDateEditable = if (licDate != null) {
                        try {
                            val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                            simpleDateFormat.parse(licDate)
                        } catch (e: Exception) {
                            Logger3.getComposite().logErrorThrowable(e)
                            null
                        }
                    } else {
                        null
                    } == null
                )
            }
        }
        val exceptionOrNull = result.exceptionOrNull()
        if (exceptionOrNull != null) {
            viewModel.formState.update { old ->
                old.copy(
                    isRelativeRequired = false,
                    visibleContentView = false
                )
            }
            // A null exception message is sent as empty text.
            viewModel.eventChannel.emit(DriverEvent.FullNameLoadingError(exceptionOrNull.message.orEmpty()))
        }
    }
}
