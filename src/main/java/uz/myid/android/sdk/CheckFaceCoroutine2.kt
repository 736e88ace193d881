package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel

suspend fun CoroutineScope3.checkFaceV2(
    viewModel: CheckPhotoViewModel,
    birthDay: String,
    passportSerial: String,
    cif: String,
    process: String,
    averageScore: CheckType,
    date: Int?,
    collectScope: Long?,
) {
    // Any throw while building or sending the request lands in onFailure instead of escaping the
    // coroutine.
    val result = runCatching {
        // A missing phone falls back to an empty string, never null.
        val phone = viewModel.sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
        CheckPhotoRequest2(
            averageScore,
            phone,
            process.toIntOrNull() ?: 6,
            viewModel.sessionData.deviceType,
            viewModel.sessionData.deviceId,
            LivenessCheckPhotoRequestDataV2(
                if (birthDay.orEmpty().isEmpty()) viewModel.sessionData.legacyExtraE else birthDay,
                passportSerial,
                cif
            )
        ).let { viewModel.repository.checkFaceV2(it) }
    }.onSuccess {
        val message = it.message()
        // pinfl becomes an empty string when the response has no document.
        viewModel.sessionData.pinfl =  it.document()?.value().orEmpty()
        // Only date 10003 goes to salary card activation; any other value, including null,
        // navigates with the message.
        if (date != null && date == 10003){
            CoroutineLauncher.launch(PairFactory.viewModelScope(viewModel)) { confirmSalaryCardActivation(viewModel, collectScope, message) }
        } else {
            viewModel.navigation.goto(message)
        }
    }.onFailure {
        // Only a RestException shows its server text; other failures show an empty message, then
        // navigation gets null.
        viewModel.errorMessage.showMessage(
            if (it is RestException) it.serverMessage.orEmpty()
            else ""
        )
        viewModel.navigation.goto(null)
    }
}
