/*
 * Function object that writes the flow and source screen into an EventParams, and records the
 * error as a failure when one is given.
 */
package uz.myid.android.sdk

class FlowScreenErrorLogger(
    private val flow: String,
    private val screenFrom: String,
    private val error: Throwable?
) : Function1<EventParams, Unit> {
    override fun invoke(params: EventParams): Unit = with(params) {
        setNamedValue(flow, "flow")
        setNamedValue(screenFrom, "screen_from")
        // A null error leaves only the two named values set.
        error?.let { recordFailure(it) }
    }
}
