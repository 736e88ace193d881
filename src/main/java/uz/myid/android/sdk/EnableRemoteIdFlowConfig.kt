/*
 * A function object that writes the enabled flag into a MessageSink under the fixed key
 * enable_new_remote_id_flow.
 */
package uz.myid.android.sdk

internal class EnableRemoteIdFlowConfig(
    private val enabled: Boolean,
) : Function1<MessageSink, Unit> {

    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(
            value = enabled,
            name = "enable_new_remote_id_flow",
        )
    }
}
