/*
 * Analytics event microloan_add_sms_view tagged Microloan. Its params come from
 * CreditAddCardParams with flow, screenFrom and null.
 */
package uz.myid.android.sdk

class MicroloanAddSmsScreen(
    flow: String?,
    screenFrom: String?,
) : AnalyticsEvent(
    "microloan_add_sms_view",
    "Microloan"
) {
    override val params: (MessageSink) -> Unit = CreditAddCardParams(
        flow = flow,
        screenFrom = screenFrom,
        null
    )
}
