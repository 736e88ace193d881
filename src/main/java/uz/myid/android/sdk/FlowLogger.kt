/*
 * Writes flow and screenFrom to a MessageSink as "flow" and "screen_from", and records error only
 * when present.
 */
package uz.myid.android.sdk

class FlowLogger(val flow: String?, val screenFrom: String?, val error: Throwable? = null): Function1<MessageSink, Unit>
{
    //-->Lambda Invocation

    override operator fun invoke(sink: MessageSink) {
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(screenFrom, "screen_from")
        if(error!=null)
            sink.recordFailure(error)
    }
}
