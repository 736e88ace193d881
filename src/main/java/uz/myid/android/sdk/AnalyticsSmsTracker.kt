/*
 * Turns OTP screen activity into analytics events tagged with the entry point from the screen args
 * and logs them through the manager. trackSmsViewed is called directly, while onLabel and onIntent
 * receive effects and user actions as the AnalyticsMessageSink.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.auth.otp.api.args.AuthOtpArgs

internal class AnalyticsSmsTracker(
    private val manager: AnalyticsManager,
    private val args: AuthOtpArgs
) : AnalyticsMessageSink {

    fun trackSmsViewed() {
        val event = ApplyScreenParamsOp(
            smsAnalyticsEvent = SmsAnalyticsEvent.SMS_VIEW,
            entryPoint = args.entryPoint,
            screenFrom = ""
        )
        manager.logEvent(event)
    }

    override fun onLabel(label: Any?) {
        // The cast throws ClassCastException for anything that is not an AuthOtpEffect, null
        // included; only ScenarioScreen yields an event.
        label as AuthOtpEffect
        val entryPoint = args.entryPoint
        val event = when (label) {
            is AuthOtpEffect.ScenarioScreen -> ApplyScreenParamsOp(SmsAnalyticsEvent.SMS_NEXT_PIN, entryPoint, null)
            else -> null
        }
        event?.let { manager.logEvent(it) }
    }

    override fun onIntent(intent: Any?) {
        // Same cast rule for OtpAction2; actions other than the two matched log nothing.
        intent as OtpAction2
        val entryPoint = args.entryPoint
        val event = when (intent) {
            is OtpAction2.RequestOtpCode -> ApplyScreenParamsOp(SmsAnalyticsEvent.SMS_BUTTON_AGAIN, entryPoint, null)
            is OtpAction2.TextInputFocused -> ApplyScreenParamsOp(SmsAnalyticsEvent.SMS_INPUT_CLICK, entryPoint, null)
            else -> null
        }
        event?.let { manager.logEvent(it) }
    }
}
