/*
 * Fills a MessageSink with the flow and source screen names and, when an error is present, records
 * it as a failure.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1

class ScreenErrorEventBuilder(
    val flow: String,
    val screenFrom: String,
    val error: Throwable?
) : Function1<MessageSink, Unit> {
    override fun invoke(builder: MessageSink) {
        builder.setNamedValue(flow, "flow")
        builder.setNamedValue(screenFrom, "screen_from")
        error?.let { builder.recordFailure(it) }
    }
}
