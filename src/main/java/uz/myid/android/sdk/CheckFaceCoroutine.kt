/*
 * Runs a remote face check as a suspend routine and reports each stage on the view model's event
 * channel. run emits Loading and waits for the first non-null UI state. It then builds the
 * document and birth-date fields, stores them in preferences, and sends a face request. A reply
 * goes to handleResponse and a thrown error to handleError, and each of these emits one final
 * result.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationViewModel

class CheckFaceCoroutine(
    val viewModel: RemoteIdentificationViewModel,
    val sessionId: String
) {
    /**
     * A non-empty message means success: the document value, or an empty string, becomes the
     * session's external id and goes out with the message. A null or empty message gives Failure
     * with empty text.
     */
    private suspend fun handleResponse(response: FaceResponse) {
        response.message()
            .takeIf { !it.isNullOrEmpty() }
            ?.let { message ->
                val documentSeries = response.document()?.value() ?: ""
                viewModel.sessionData.externalId = documentSeries
                viewModel.eventChannel.emit(
                    FaceVerificationViewModel.Result.Success(
                        message,
                        response.document()?.value() ?: ""
                    )
                )
            } ?: viewModel.eventChannel.emit(FaceVerificationViewModel.Result.Failure(""))
    }

    /**
     * Only a RestException passes its message to the Failure; any other error reports empty text.
     */
    private suspend fun handleError(e: Throwable) {
        Logger.logErrorThrowable(e)
        if (e is RestException) {
            viewModel.eventChannel.emit(
                FaceVerificationViewModel.Result.Failure(
                    e.errorMessage ?: ""
                )
            )
        } else {
            viewModel.eventChannel.emit(FaceVerificationViewModel.Result.Failure(""))
        }
    }

    suspend fun run() {
        viewModel.eventChannel.emit(FaceVerificationViewModel.Result.Loading)
        // Suspends until the UI state holds a passport, and uses only that first value.
        val passport = viewModel.uiState
            .filterNotNull()
            .first()
        val passportType = passport.passportSeries
        val passportSerial = passport.passportNumber
        // If the series is null, falls back to session series plus number; a null serial is
        // treated as empty.
        val series =
            passportType?.plus(passportSerial ?: "")
                ?: (viewModel.sessionData.passportSeries + viewModel.sessionData.passportNumber)
        val pnfl = passport.pnfl ?: ""
        // The stored fallback has its dashes turned into dots, so 12-05-1990 becomes 12.05.1990;
        // if nothing is stored, the value is empty.
        val birthDate = passport.birthDate?.format(viewModel.isoDateFormatter)
            ?: viewModel.preferences.getString("PASSPORT_BIRTH", null).orEmpty().replace('-', '.')
        val passportIssue = passport.givenDate ?: ""
        // The request number is the combined series when a passport was entered, otherwise the
        // entered PNFL or an empty string.
        val number1 = if (passport.isPassportEntered) series else passport.enteredPnfl ?: ""
        val phone = passport.phoneNumber ?: ""
        // PASSPORT_NUMBER is built without the fallback, so a null series is written as the text
        // "null".
        viewModel.preferences.edit()
            .putString("PASSPORT_NUMBER", passportType + (passportSerial ?: ""))
            .putString("PASSPORT_ISSUE", passportIssue)
            .putString("PASSPORT_BIRTH", birthDate)
            .putString("PASSPORT_PINFL", pnfl)
            .apply()
        // Preferences are saved before this point, so they persist even if the check fails. Auth
        // entry checks the device; every other flow uses remote identification.
        val checkType = when (viewModel.entryFlow) {
            is RemoteIdentificationEntryFlow.Auth -> CheckType.checkDevice
            else -> CheckType.remoteId
        }
        val sdi = sessionId
        val result = try {
            viewModel.repository.checkFace(
                FaceRequest(
                    checkType,
                    phone,
                    passport.typeDocument,
                    "",
                    viewModel.sessionData.language,
                    LivenessCheckPhotoRequestDataV2(birthDate, number1, sdi)
                )
            )
        } catch (e: Throwable) {
            // Returning here skips handleResponse, so a failed call emits only the error result.
            handleError(e)
            return
        }
        handleResponse(result)
    }
}
