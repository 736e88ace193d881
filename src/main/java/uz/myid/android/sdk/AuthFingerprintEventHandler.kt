/*
 * Turns the biometric-access screen's display and user choices into analytics events, each tagged
 * with the entry point from the screen's arguments. onIntent takes untyped intents and passes only
 * BiometricAccessAction ones to handleIntent, which maps each case to its event and tracks it.
 * onScreenShown tracks the view event on its own.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.auth.fingerprint.api.args.AuthFingerprintArgs

class AuthFingerprintEventHandler(
    val analyticsManager: AnalyticsManager,
    val args: AuthFingerprintArgs,
) : AnalyticsMessageSink {

    override fun onIntent(intent: Any?) {
        // Intents of any other type are dropped without tracking.
        if (intent is BiometricAccessAction) handleIntent(intent)
    }

    fun onScreenShown() {
        analyticsManager.track(
            AuthFingerprintEvent(
                name = BiometricsEvent.BIOMETRICS_VIEW,
                entryPoint = args.entryPoint,
                biometricType = ""
            )
        )
    }

    fun handleIntent(intent: BiometricAccessAction) {
        val event = when (intent) {
            is BiometricAccessAction.EnableBiometricAccess -> AuthFingerprintEvent(
                name = BiometricsEvent.BIOMETRICS_BUTTON_ALLOW,
                entryPoint = args.entryPoint,
                biometricType = null
            )

            is BiometricAccessAction.SkipBiometricAccess -> AuthFingerprintEvent(
                name = BiometricsEvent.BIOMETRICS_NEXT_MAIN,
                entryPoint = args.entryPoint,
                biometricType = null
            )
        }
        analyticsManager.track(event)
    }
}
