/*
 * Writes the enabled flag into a MessageSink under the name enable_new_remote_id_flow.
 */
package uz.myid.android.sdk

class RemoteIdFlagSetter(
    val enabled: Boolean,
) : Function1<MessageSink, Unit> {
    override fun invoke(
        messageSink: MessageSink,
    ) {
        messageSink.setNamedValue(enabled, "enable_new_remote_id_flow")
    }
}
