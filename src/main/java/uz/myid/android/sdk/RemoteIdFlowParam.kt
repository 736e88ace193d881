/*
 * Analytics params callback that writes the enabled flag into the message sink under
 * enable_new_remote_id_flow.
 */
package uz.myid.android.sdk

class RemoteIdFlowParam(val enabled: Boolean) : Lambda(1), Function1<MessageSink, Unit> {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(enabled, "enable_new_remote_id_flow")
    }
}
