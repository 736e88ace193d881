/*
 * Writes the enabled flag into a message sink under the key "enable_new_remote_id_flow".
 */
package uz.myid.android.sdk

class EnableRemoteIdFlowSetter(val enabled: Boolean) : (MessageSink) -> Unit {
    override fun invoke(messageSink: MessageSink) {
        messageSink.setNamedValue(enabled, "enable_new_remote_id_flow")
    }
}
