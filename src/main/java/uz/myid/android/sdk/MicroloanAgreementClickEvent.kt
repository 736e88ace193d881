/*
 * Microloan agreement click event that reports the given flow under the parameter flow.
 */
package uz.myid.android.sdk

class MicroloanAgreementClickEvent(flow: String) : AnalyticsEvent2(
    4,
    name = "microloan_agreement_click",
    screenName = "Microloan",
) {
    override val params: MessageSink.() -> Unit = { setNamedValue(flow, "flow") }
}
