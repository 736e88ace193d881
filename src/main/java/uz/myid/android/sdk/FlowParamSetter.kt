/*
 * Passes the stored flow string to the sink's setNamedValue along with the key "flow".
 */
package uz.myid.android.sdk

class FlowParamSetter(val flow: String) : Lambda(1), Function1<MessageSink, Unit> {
    override fun invoke(p1: MessageSink) {
        p1.setNamedValue(flow, "flow")
    }
}
