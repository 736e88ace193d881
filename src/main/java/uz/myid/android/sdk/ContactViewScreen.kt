/*
 * Describes the contact_view analytics event for the Contact screen. Its params come from a
 * FlowLogger built from the flow and screenFrom values.
 */
package uz.myid.android.sdk

internal class ContactViewScreen(
    flow: String,
    screenFrom: String?,
) : AnalyticsEvent2(
    screenName = "Contact",
    name = "contact_view",
) {

    private val action: FlowLogger = FlowLogger(
        flow = flow,
        screenFrom = screenFrom,
    )

    /**
     * Returns the same FlowLogger instance on every access.
     */
    override val params: (MessageSink) -> Unit get() {
        return action
    }
}
