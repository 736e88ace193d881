/*
 * Fetches driver licence data for a given licence number and the state's passport serial number.
 * It writes the issue date and licence serial number into the view model's form state, or logs the
 * failure and emits a LicenceLoadError. On both paths it hides the loading view and then clears
 * the view model's pinflJob.
 */
package gallenex.legacy.insurances.presenter.screens.driver

import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.DriverState
import uz.myid.android.sdk.Logger3
import uz.myid.android.sdk.PassportUtils
import java.text.SimpleDateFormat
import java.util.Locale

class LoadUzbDriverLicenseContinuation(
    private val state: DriverState,
    private val viewModel: DriverViewModel,
    private val licenceNumber: String
) {
    suspend operator fun invoke() {
        // The passport serial number is split into its serial and number parts for the use case
        // call.
        val (pin, sn) = PassportUtils.splitSerialAndNumber(state.passportSerialNumber)


        val result = viewModel.fullNameLoadUseCase.loadDriverLicenseData(pin, sn, licenceNumber)
        if (result.isSuccess) {
            val successResult = result.getOrThrow()
            val licDate = successResult.issueDate
            // Same "dd.MM.yyyy" parsing as for the driver load: a missing or unparseable issue
            // date becomes null after logging.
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
            viewModel.formState.update {
                it.copy(
                    licDate = licenceDate,
                    licSerialNumber = successResult.serial + successResult.number,
                    visibleContentView = false
                )
            }
        }
        val exceptionOrNull = result.exceptionOrNull()
        if (exceptionOrNull != null) {
            Logger3.getComposite().logErrorThrowable(exceptionOrNull)
            viewModel.formState.update { old ->
                old.copy(
                    visibleContentView = false

                )
            }
            viewModel.eventChannel.emit(DriverEvent.LicenceLoadError(exceptionOrNull.message.orEmpty()))
        }
        // Reached after either outcome, so the job reference is released once the load has
        // finished.
        viewModel.pinflJob = null
    }
}
