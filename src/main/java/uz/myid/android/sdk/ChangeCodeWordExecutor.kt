package uz.myid.android.sdk

import android.os.Build
import kotlinx.serialization.json.Json
import uz.gallenex.core.network.model.session.LegacySessionData

/**
 * Changing the code word: once the new code word is repeated, it goes to the SMS code screen with
 * this device's request, which asks the bank for the code and then sets the new code word.
 */
class ChangeCodeWordExecutor(
    private val phoneNumber: String,
    private val legacySessionData: LegacySessionData,
) : StoreExecutor<AuthSecretCodeIntent, CheckStateContract, NavigationEvent6, AuthSecretCodeState>() {

    override fun handleIntent(intent: AuthSecretCodeIntent) {
        val state = currentState
        if (state.scenario != PageStep.CHANGING_CODE_WORD || intent != AuthSecretCodeIntent.Submit) return
        sendEffect(NavigationEvent6.OtpSubmit(request(), state.secretCode, AuthStep.CHANGING_CODE_WORD))
    }

    /** The same request that the login screen sends for the phone's code. */
    private fun request(): String = Json.encodeToString(
        RegisterOtpDataModel.serializer(),
        RegisterOtpDataModel(
            ResisterUserBody(phoneNumber, legacySessionData.legacyLanguage ?: ""),
            DeviceInfo(
                "${Build.MANUFACTURER},${Build.MODEL}",
                legacySessionData.legacyDeviceId ?: "",
                legacySessionData.legacyFcmToken ?: "",
                legacySessionData.legacyDeviceType ?: "",
            ),
        ),
    )
}
