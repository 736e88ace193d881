package uz.myid.android.sdk

import uz.gallenex.feature.auth.secret.code.args.AuthSecretCodeArgs

/**
 * Sends analytics events for the secret code screen, each tagged with the entry point from the
 * screen arguments.
 */
class AuthSecretCodeAnalytics(
    val analyticsManager: AnalyticsManager,
    val args: AuthSecretCodeArgs,
) : AnalyticsMessageSink<SecretCodeIntent, NavigationEvent6> {

    override fun trackViewed() {
        analyticsManager.sendEvent(
            AnalyticsEvent(
                category = AnalyticsEventType.CODEWORD_VIEW,
                sourcePoint = args.entryPoint,
                product = "",
            ),
        )
    }

    override fun trackLabelClick(label: NavigationEvent6) {
        // Only the PIN code and OTP scenario navigations are tracked; any other label sends
        // nothing.
        val analytics = when (label) {
            is NavigationEvent6.PinCodeScenarioScreen -> AnalyticsEvent(
                category = AnalyticsEventType.CODEWORD_NEXT_MAIN,
                sourcePoint = args.entryPoint,
                product = null,
            )

            is NavigationEvent6.OtpScenarioScreen -> AnalyticsEvent(
                category = AnalyticsEventType.CODEWORD_NEXT_SMS,
                sourcePoint = args.entryPoint,
                product = null,
            )

            else -> null
        } ?: return
        analyticsManager.sendEvent(analytics)
    }

    override fun trackIntentClick(intent: SecretCodeIntent) {
        // Only next identification and input clicks are tracked; other intents send nothing.
        val analytics = when (intent) {
            is SecretCodeIntent.NextIdentification -> AnalyticsEvent(
                category = AnalyticsEventType.CODEWORD_NEXT_IDENTIFICATION,
                sourcePoint = args.entryPoint,
                product = null,
            )

            is SecretCodeIntent.InputClick -> AnalyticsEvent(
                category = AnalyticsEventType.CODEWORD_CLICK_INPUT,
                sourcePoint = args.entryPoint,
                product = null,
            )

            else -> null
        } ?: return
        analyticsManager.sendEvent(analytics)
    }
}
