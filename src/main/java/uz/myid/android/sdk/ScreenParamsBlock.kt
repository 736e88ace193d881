/*
 * Function object that writes the remote-id flag and the resolved screen source into a MessageSink
 * under fixed names.
 */
package uz.myid.android.sdk

class ScreenParamsBlock(val enableNewRemoteIdFlow: Boolean) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(enableNewRemoteIdFlow, "enable_new_remote_id_flow")
        sink.setNamedValue(sink.resolveValue(ScreenSource.SCREEN_FROM), "screen_from")
    }
}
