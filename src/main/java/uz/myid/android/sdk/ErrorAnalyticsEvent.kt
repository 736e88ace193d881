/*
 * Fills analytics event parameters with the flow name, the source screen and, when present, the
 * failure.
 */
package uz.myid.android.sdk

class ErrorAnalyticsEvent(private val flow: String,
                          private val screenFrom: String?,
                          private val error: Throwable?
) : Function1<EventParams, Unit> {
    override fun invoke(p1: EventParams) {
        p1.setNamedValue(flow, "flow")
        p1.setNamedValue(screenFrom, "screen_from")
        // A null error adds no failure entry; only the flow and screen values are set.
        error?.let { p1.recordFailure(it) }
    }
}
