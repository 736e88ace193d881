/*
 * Runs an external-id check and reports it through verificationResult: Loading first, then Success
 * or Failure. It saves the first passport state's fields to preferences, then sends an encrypted
 * JSON of the hash token and stored phone number, with externalId as the photo.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.first
import org.json.JSONObject
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel
import uz.gallenex.retail.ui.identification.screen.photo.FaceVerificationViewModel

suspend fun RemoteIdentificationViewModel.checkExternalId(externalId: String) {
    verificationResult.emit(FaceVerificationViewModel.Result.Loading)
    val pass = passportState.first()
    val pnfl = pass.pnfl ?: ""
    val dateOfBirth = pass.birthDate?.format(isoDateFormatter) ?: ""
    val passportIssuance = pass.givenDate ?: ""
    // Series and number are joined with no separator, and a null number adds nothing. For example,
    // AA and 1234567 give AA1234567.
    val passportNumber = "${pass.passportSeries}${pass.passportNumber.orEmpty()}"

    val phoneNumber = preferences.getString("AUTH_PHONE_NUMBER", null)
    val hashToken = sessionData.hashToken
    val request = JSONObject()
    request.put("val1", hashToken)
    // Under org.json put semantics, a null phone number removes the val2 key rather than storing
    // null.
    request.put("val2", phoneNumber)
    val payload: String = request.toString()
    val editor = preferences.edit()
    editor.putString("PASSPORT_NUMBER", passportNumber)
    editor.putString("PASSPORT_ISSUE", passportIssuance)
    editor.putString("PASSPORT_BIRTH", dateOfBirth)
    editor.putString("PASSPORT_PINFL", pnfl)
    // apply() saves asynchronously before the remote call, so the passport fields stay stored even
    // when the check fails.
    editor.apply()

    // Only the encryption and the remote check are guarded; result handling happens outside.
    val result = runCatching {
        val requestDto = CheckExternalIdRequest(param = rsaEncryptor.encrypt(payload), photo = externalId)
        repository.checkExternalId(requestDto)
    }
    result.onSuccess { response ->
        if (response.code == 0) {
            sessionData.pinfl = pnfl
            verificationResult.emit(FaceVerificationViewModel.Result.Success("", pnfl))
        } else {
            verificationResult.emit(FaceVerificationViewModel.Result.Failure(""))
        }
    }

    val error = result.exceptionOrNull() ?: return
    Logger.logErrorThrowable(error)
    // An ApiException2 supplies its errorMessage; any other error produces an empty failure
    // message.
    if (error is ApiException2) {
        verificationResult.emit(FaceVerificationViewModel.Result.Failure(error.errorMessage ?: ""))
    } else {
        verificationResult.emit(FaceVerificationViewModel.Result.Failure(""))
    }
}
