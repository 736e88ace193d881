/*
 * When invoked, passes the flow string and the literal "flow" to the sink's setNamedValue.
 */
package uz.myid.android.sdk

internal class ScreenParamsBuilder(private val flow: String) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(flow, "flow")
    }
}
