/*
 * Writes one boolean under "enable_new_remote_id_flow" into a MessageSink when invoked as a
 * parameter writer.
 */
package uz.myid.android.sdk

class EnableNewRemoteIdFlow(
    private val enabled: Boolean
) : (MessageSink) -> Unit {
    override fun invoke(messageSink: MessageSink) {
        with(messageSink) {
            setNamedValue(enabled, "enable_new_remote_id_flow")
        }
    }
}
