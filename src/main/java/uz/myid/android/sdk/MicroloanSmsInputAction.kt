/*
 * A microloan SMS-input analytics event whose parameters record the given string as flow.
 */
package uz.myid.android.sdk

class MicroloanSmsInputAction(s: String) : AnalyticsEvent2(4, name = "microloan_add_sms_input", screenName = "Microloan") {
    override val params: (MessageSink) -> Unit = SmsInputFunction(s)
}
