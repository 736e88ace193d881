/*
 * Writes the flow and source screen names into analytics parameters under "flow" and
 * "screen_from", and records the cause as a failure only when one is given.
 */
package uz.myid.android.sdk

class FlowErrorLogger(
    val flow: String,
    val screenFrom: String,
    val cause: Throwable?,
) : Lambda(1), Function1<AnalyticsParams, Unit> {

    override fun invoke(params: AnalyticsParams) {
        params.setNamedValue(flow, "flow")
        params.setNamedValue(screenFrom, "screen_from")
        if (cause != null) {
            params.recordFailure(cause)
        }
    }
}
