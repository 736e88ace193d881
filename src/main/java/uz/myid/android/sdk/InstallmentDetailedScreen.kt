/*
 * Describes the detailed-view analytics event: it attaches the flow and screen_from values,
 * records any error, and marks the store as inst.
 */
package uz.myid.android.sdk

/** The installment's detailed conditions document was shown (or failed to load). */
class InstallmentDetailedScreen(
    flow: String?,
    screenFrom: String?,
    error: Throwable?
) : AnalyticsEvent2(
    type = 4,
    name = "inst1_detailed_view",
    screenName = "Installment"
) {
    /**
     * A null flow or screenFrom is still passed to the sink; recordFailure runs only when there is
     * an error.
     */
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(screenFrom, "screen_from")
        error?.let { sink.recordFailure(it) }
    }

    override fun track(store: AnalyticsStore) {
        store["store"] = "inst"
    }
}
