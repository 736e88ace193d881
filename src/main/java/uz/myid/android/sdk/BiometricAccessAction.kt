package uz.myid.android.sdk

/** What the user chooses on the biometric-access screen. */
sealed interface BiometricAccessAction {
    data object EnableBiometricAccess : BiometricAccessAction

    data object SkipBiometricAccess : BiometricAccessAction
}
