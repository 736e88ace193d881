/*
 * Writes a constant true into the given sink under enable_new_remote_id_flow.
 */
package uz.myid.android.sdk

class RemoteIdFlowFlag : Function1<MessageSink, Unit> {
    val enabled = true

    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(enabled, "enable_new_remote_id_flow")
    }
}
