/*
 * As a function on a sink, it writes the new remote id flow flag and a possibly null error text
 * under fixed names.
 */
package uz.myid.android.sdk

class RemoteIdFlowParams(
    private val enableNewRemoteIdFlow: Boolean,
    private val errorText: String?
) : (MessageSink) -> Unit {

    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(enableNewRemoteIdFlow, "enable_new_remote_id_flow")
        sink.setNamedValue(errorText, "error_text")
    }
}
