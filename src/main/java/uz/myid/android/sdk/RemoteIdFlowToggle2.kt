/*
 * Writes the enabled flag into a sink under the name enable_new_remote_id_flow.
 */
package uz.myid.android.sdk

internal class RemoteIdFlowToggle2(
	private val enabled: Boolean
) : (MessageSink) -> Unit {
	override fun invoke(sink: MessageSink) {
		sink.setNamedValue(enabled, "enable_new_remote_id_flow")
	}
}
