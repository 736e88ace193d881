/*
 * Fills a MessageSink with flow and screen_from values. It records throwable as a failure only
 * when it is non-null.
 */
package uz.myid.android.sdk

internal class FlowErrorLogger3 internal constructor(
    val flow: String,
    val screenFrom: String,
    val throwable: Throwable?
) : (MessageSink) -> Unit {

    override operator fun invoke(sink: MessageSink) {
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(screenFrom, "screen_from")
        throwable?.let(sink::recordFailure)
    }

}
