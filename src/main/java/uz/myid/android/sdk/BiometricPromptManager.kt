package uz.myid.android.sdk

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Shows the system biometric prompt over a fragment and reports a successful check.
 */
class BiometricPromptManager(private val fragment: Fragment) {

    /**
     * True when the device has a biometric enrolled that can be used for a weak check.
     */
    fun checkAvailability(): Boolean =
        BiometricManager.from(fragment.requireContext())
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Shows the prompt when biometrics are available; onSuccess runs only after a successful check.
     * Errors and cancels end the prompt without a call.
     */
    fun authenticate(info: BiometricPromptInfo, onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit) {
        if (!checkAvailability()) return
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(info.title)
            .setSubtitle(info.subtitle)
            .setNegativeButtonText(info.cancelText)
            .setConfirmationRequired(info.confirmationRequired)
            .build()
        BiometricPrompt(
            fragment,
            ContextCompat.getMainExecutor(fragment.requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess(result)
                }
            },
        ).authenticate(promptInfo)
    }

    fun build(info: BiometricPromptInfo, onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit) =
        authenticate(info, onSuccess)
}
