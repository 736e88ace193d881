/*
 * Turns secret-code screen intents and navigation labels into codeword analytics events and sends
 * them through the analytics manager. Each event is tagged with args.entryPoint. The generic
 * onIntent and onLabel hooks filter by type and pass matches to the typed track methods.
 * trackViewed is not reached from either hook.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.auth.secret.code.args.AuthSecretCodeArgs
import uz.myid.android.sdk.CodeWordAnalyticsEvent as AnalyticsEvent

class AuthSecretCodeAnalytics(
    val analyticsManager: AnalyticsManager,
    val args: AuthSecretCodeArgs,
) : AnalyticsHandler {

    override fun onIntent(intent: Any?) {
        if (intent is SecretCodeIntent) trackIntentClick(intent)
    }

    override fun onLabel(label: Any?) {
        if (label is NavigationEvent6) trackLabelClick(label)
    }

    /**
     * Only this view event passes an empty product; the click events pass null.
     */
    fun trackViewed() {
        analyticsManager.sendEvent(
            AnalyticsEvent(
                category = AnalyticsEventType.CODEWORD_VIEW,
                sourcePoint = args.entryPoint,
                product = "",
            ),
        )
    }

    fun trackLabelClick(label: NavigationEvent6) {
        // Only the pin-code and OTP screen labels map to events; any other label returns before
        // anything is sent.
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

    fun trackIntentClick(intent: SecretCodeIntent) {
        // RecoverCode and Focus are matched by equality; any other intent sends nothing.
        val analytics = when (intent) {
            AuthSecretCodeIntent.RecoverCode -> AnalyticsEvent(
                category = AnalyticsEventType.CODEWORD_NEXT_IDENTIFICATION,
                sourcePoint = args.entryPoint,
                product = null,
            )

            AuthSecretCodeIntent.Focus -> AnalyticsEvent(
                category = AnalyticsEventType.CODEWORD_CLICK_INPUT,
                sourcePoint = args.entryPoint,
                product = null,
            )

            else -> null
        } ?: return
        analyticsManager.sendEvent(analytics)
    }
}
