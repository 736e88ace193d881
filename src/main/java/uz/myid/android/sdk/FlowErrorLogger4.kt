/*
 * Records the flow name and source screen, and adds the error as a failure only when one is given.
 */
package uz.myid.android.sdk

internal class FlowErrorLogger4(
    private val flow: String,
    private val screenFrom: String,
    private val error: Throwable?,
) : Function1<MessageSink, Unit> {

    override operator fun invoke(logger: MessageSink) {
        logger.setNamedValue(flow, "flow")
        logger.setNamedValue(screenFrom, "screen_from")
        error?.let { logger.recordFailure(it) }
    }
}
