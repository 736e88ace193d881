package uz.myid.android.sdk

/**
 * Analytics event for SMS input in the Microloan flow.
 */
class MicroloanSmsInputAction(s: String) : AnalyticsEvent2(4, eventName = "microloan_add_sms_input", flowName = "Microloan") {
    override val action: (MessageSink) -> Unit = SmsInputFunction(s)
}
