/*
 * Analytics event for a shown installment card error, carrying the expected error, the flow and
 * the origin screen as parameters.
 */
package uz.myid.android.sdk

class InstallmentCardErrorEvent(
    expectedError: String?,
    flow: String?,
    screenFrom: String?,
) : AnalyticsEvent2(4, "inst3_card_error_show", "Installment") {

    private val eventData = ErrorEventParams(
        expectedError = expectedError,
        flow = flow,
        screenFrom = screenFrom
    )

    /**
     * Returns the same params object on each call, built once when the event is created.
     */
    override val params: MessageSink.() -> Unit get() {
        return eventData
    }
}
