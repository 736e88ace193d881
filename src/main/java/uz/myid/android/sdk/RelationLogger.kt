/*
 * Writes the flow name and numeric relation ID into a MessageSink as named values.
 */
package uz.myid.android.sdk

internal class RelationLogger(
    private val flow: String,
    private val relationId: Int
) : (MessageSink) -> Unit {
    override fun invoke(messageSink: MessageSink) {
        with(messageSink) {
            setNamedValue(flow, "flow")
            setNamedValue(relationId, "relation_id")
        }
    }
}
