/*
 * Writes the remote-id flow flag and the sink's screen-from value as analytics parameters.
 */
package uz.myid.android.sdk

class RemoteIdFlowConfig(
    val enabled: Boolean
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(enabled, "enable_new_remote_id_flow")
        sink.setNamedValue(sink.resolveValue(EventParam.SCREEN_FROM), "screen_from")
    }
}
