/*
 * Sink filler that stores the enabled flag under the key enable_new_remote_id_flow.
 */
package uz.myid.android.sdk

class NewRemoteIdFlagAction(val enabled: Boolean) : Lambda(1), (MessageSink) -> Unit {
    override fun invoke(messageSink: MessageSink) {
        with(messageSink) {
            setNamedValue(enabled, "enable_new_remote_id_flow")
        }
    }
}
