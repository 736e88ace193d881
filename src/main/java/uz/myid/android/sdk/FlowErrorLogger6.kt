/*
 * Fills an event with the flow and source screen under "flow" and "screen_from", and records the
 * error only when one is given.
 */
package uz.myid.android.sdk

class FlowErrorLogger6(
    val flow: String,
    val screenFrom: String,
    val error: Throwable?,
) : Function1<MessageSink, Unit> {

    override fun invoke(eventBuilder: MessageSink) {
        eventBuilder.setNamedValue(flow, "flow")
        eventBuilder.setNamedValue(screenFrom, "screen_from")
        error?.let(eventBuilder::recordFailure)
    }
}
