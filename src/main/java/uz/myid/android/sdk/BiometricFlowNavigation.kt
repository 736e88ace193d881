/*
 * Enumerates the four navigation outcomes of the biometric flow, including a failure of polling.
 */
package uz.myid.android.sdk

internal sealed interface BiometricFlowNavigation {

    data object OpenMainScreen : BiometricFlowNavigation

    data object OpenBiometricAccessScreen : BiometricFlowNavigation

    data object ExitScreen : BiometricFlowNavigation

    data object PollingFailed : BiometricFlowNavigation
}
