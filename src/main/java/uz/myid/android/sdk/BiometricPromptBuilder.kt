/*
 * Works out which biometric modality a device offers and shows a fragment-hosted biometric prompt.
 * getAuthenticatorType creates an AES key, asks BiometricManager whether authentication is
 * possible, then narrows by declared hardware features; authenticate2 builds prompt info from a
 * PromptInfo and shows the prompt only when that check is not NONE.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class BiometricPromptBuilder(val fragment: Fragment) {
    /**
     * Throws if the fragment has no context when this builder is created.
     */
    val context: Context = fragment.context!!
    val biometricManager: BiometricManager = BiometricManager.from(context)
    val availability = lazy { AesKeyGenerator() }
    /**
     * Computed once at construction, keeping result types whose system feature exists, in
     * fingerprint, face, iris order.
     */
    val availableTypes = mutableListOf(
        "android.hardware.fingerprint" to BiometricResult.FINGERPRINT,
        "android.hardware.biometrics.face" to BiometricResult.FACE,
        "android.hardware.biometrics.iris" to BiometricResult.IRIS,
    ).filter { context.packageManager.hasSystemFeature(it.first) }
        .map { it.second }

    fun getAuthenticatorType(): BiometricResult {
        val enrolled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val keyGenerator = availability.value
            try {
                // Any exception here returns NONE before BiometricManager is consulted.
                keyGenerator.createAesKey()
            } catch (e: Exception) {
                return BiometricResult.NONE
            }
            // Hardware with nothing enrolled still counts as usable; every other status leads to
            // NONE.
            when (biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS,
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
                -> true
                else -> false
            }
        } else {
            false
        }
        if (!enrolled) return BiometricResult.NONE


        // For example, fingerprint and face features together give MULTIPLE; face alone gives
        // FACE.
        return if (availableTypes.isEmpty()) BiometricResult.NONE
        else if (availableTypes.size == 1) availableTypes.first() else BiometricResult.MULTIPLE
    }

    fun authenticate2(
        biometricPromptInfo: PromptInfo,
        onSuccess: (BiometricPrompt.AuthenticationResult?) -> Unit,
    ) {
        val promptInfo = biometricPromptInfo.run {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(negativeButtonText)
                .setSubtitle(subtitle)
                .setDescription(description)
                .setConfirmationRequired(requireConfirmation)
                .build()
        }
        val authenticationCallback = BiometricAuthenticationCallback(onSuccess, null, null)

        // Below API 23 or with no usable authenticator, nothing is shown and onSuccess is never
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getAuthenticatorType() != BiometricResult.NONE) {
            BiometricPrompt(
                fragment,
                ContextCompat.getMainExecutor(context),
                authenticationCallback
            ).authenticate(promptInfo)
        }
    }

}
