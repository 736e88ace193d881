/*
 * Writes the flow and source-screen values into the message sink, and records the error only when
 * it is not null.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.Lambda

class ErrorEventLambda(
    private val flow: String,
    private val screenFrom: String,
    private val error: Throwable?,
) : Function1<MessageSink, Unit>, Lambda<Unit>(1) {

    override fun invoke(messageSink: MessageSink) {
        messageSink.setNamedValue(flow, "flow")
        messageSink.setNamedValue(screenFrom, "screen_from")
        error?.let(messageSink::recordFailure)
    }
}
