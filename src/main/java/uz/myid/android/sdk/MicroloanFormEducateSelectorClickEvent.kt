/*
 * Microloan form educate selector click event that reports the given flow under the parameter
 * flow.
 */
package uz.myid.android.sdk

class MicroloanFormEducateSelectorClickEvent(flow: String) : AnalyticsEvent2(
    4,
    name = "microloan_form_educate_selector_click",
    screenName = "Microloan",
) {
    override val params: MessageSink.() -> Unit = { setNamedValue(flow, "flow") }
}
