/*
 * Writes the flow and the position id to a message sink under the names flow and position_id.
 */
package uz.myid.android.sdk

class MicroloanSelectEventBody(
    private val flow: String,
    private val positionId: Int
) : Function1<MessageSink, Unit> {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(positionId, "position_id")
    }
}
