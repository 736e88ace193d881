package uz.myid.android.sdk

/**
 * What the biometric prompt shows: its title, subtitle and the text of its cancel button, and
 * whether the user must confirm after a passive biometric such as the face.
 */
data class BiometricPromptInfo(
    val confirmationRequired: Boolean = false,
    val cancelText: String,
    val subtitle: String = "",
    val title: String,
)
