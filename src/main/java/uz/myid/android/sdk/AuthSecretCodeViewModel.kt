package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity

/**
 * Where the secret code (code word) screen goes: back, liveness for code recovery, the OTP and
 * PIN screens, the phone input and the code word change.
 */
interface AuthSecretCodeViewModel {
    fun navigateBack()

    fun resultLoader(activity: FragmentActivity): ResultLoader<NavResult>

    fun changeCodeWord(
        entryPoint: String?,
        phoneNumber: String,
        accountNumber: String?,
        hash: String?,
        step: SecretCodeScenario,
    )

    fun recoverByHash(activity: FragmentActivity, hash: String, phone: String)

    fun openOtpScreen(phoneNumber: String, otpScenario: LoginScenario, hash: String?, entryPoint: String?)

    fun submitOtp(
        phoneNumber: String,
        otpScenario: LoginScenario,
        jsonRequestBody: String?,
        secretKey: String?,
        entryPoint: String?,
    )

    fun openPhoneInput(activity: FragmentActivity, phone: String)

    fun openPinCodeScenario(entryPoint: String?, pinCodeScenario: PinCodeScenario)
}
