/*
 * Writes the given flag into a message sink under the name enable_new_remote_id_flow.
 */
package uz.myid.android.sdk

class RemoteIdFlowToggle3(val enabled: Boolean) : (MessageSink) -> Unit {

    override fun invoke(message: MessageSink) {
        message.setNamedValue(enabled, "enable_new_remote_id_flow")
    }
}
