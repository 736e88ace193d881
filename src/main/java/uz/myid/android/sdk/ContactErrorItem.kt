/*
 * Defines the contact error analytics event, whose parameters record the flow and the screen it
 * was opened from.
 */
package uz.myid.android.sdk

class ContactErrorItem(
    flow: String,
    screenFrom: String
) : AnalyticsEvent2(
    4,
    "contact_error_view",
    "Contact error"
) {
    override val params: EventParams.() -> Unit = FlowErrorEvent(flow, screenFrom, null)
}
