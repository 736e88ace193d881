/*
 * Sends a face-check request built from the stored auth phone, the session's device data and the
 * liveness photo, then writes the outcome into the view model's observable fields. On success it
 * stores the returned document value as pinfl and then routes by action. On failure it sets
 * errorMessage and clears message.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel

suspend fun CoroutineScope.checkFaceV2(
    viewModel: CheckPhotoViewModel,
    birthDay: String,
    passportSerial: String,
    photo: String,
    documentType: String,
    reqType: CheckType,
    action: Int?,
    applicationId: Long?,
) {
    // runCatching catches exceptions from reading preferences, building the request and the
    // repository call alike, so any of them goes to onFailure.
    val result = runCatching {
        val phone = viewModel.sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
        // A documentType that is not numeric falls back to 6; an empty birthDay is replaced by the
        // session's legacyExtraE.
        FaceRequest(
            reqType,
            phone,
            documentType.toIntOrNull() ?: 6,
            viewModel.sessionData.deviceType,
            viewModel.sessionData.deviceId,
            LivenessCheckPhotoRequestDataV2(
                if (birthDay.orEmpty().isEmpty()) viewModel.sessionData.legacyExtraE else birthDay,
                passportSerial,
                photo
            )
        ).let { viewModel.repository.checkFaceV2(it) }
    }.onSuccess {
        val message = it?.message()
        // A null response or missing document leaves pinfl as an empty string.
        viewModel.sessionData.pinfl =  it?.document()?.value().orEmpty()
        // Only action 10003 goes to salary card activation; any other value, including null,
        // navigates with the message.
        if (action != null && action == 10003){
            viewModel.viewModelScope.launch(block = ConfirmSalaryCardActivation(viewModel, applicationId, message))
        } else {
            viewModel.message.value = message
        }
    }.onFailure {
        // Only a RestException's message is shown; any other error yields an empty string.
        viewModel.errorMessage.value =
            if (it is RestException) it.message.orEmpty()
            else ""
        viewModel.message.value = null
    }
}
