package uz.myid.android.sdk

import uz.gallenex.core.network.model.session.LegacySessionData

/**
 * The body of a token request: the session's phone (else the one saved at sign-in), the code as
 * the password, the device and language, and the one-time code and hash when the step has them.
 */
fun buildSessionParams(
    legacySessionData: LegacySessionData,
    code: String?,
    phoneNumber: String?,
    dateOfBirth: String?,
    phoneFromPrefs: String?,
): AuthRequestBody {
    val authPhone = legacySessionData.legacyAuthPhoneNumber ?: ""
    // A blank auth phone counts as missing, so phoneFromPrefs is used instead, then "".
    val phone = if (authPhone.isBlank()) null else authPhone
    return AuthRequestBody(
        phone ?: phoneFromPrefs ?: "",
        code ?: "",
        legacySessionData.legacyDeviceType ?: "",
        legacySessionData.legacyDeviceId ?: "",
        legacySessionData.legacyLanguage ?: "",
        phoneNumber,
        dateOfBirth,
    )
}
