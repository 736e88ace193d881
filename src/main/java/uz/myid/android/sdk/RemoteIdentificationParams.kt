/*
 * Fills a MessageSink with the provider's flow key under "entry_flow", then each map entry under
 * its key. Null inputs add nothing.
 */
package uz.myid.android.sdk

class RemoteIdentificationParams(
    val provider: RemoteIdentificationProvider?,
    val params: Map<String, Any?>?
) : Function1<MessageSink, Unit> {

    override fun invoke(builder: MessageSink) {
        provider?.getRemoteIdentificationFlow()?.let { builder.setNamedValue(it.key, "entry_flow") }
        params?.forEach { (key, value) -> builder.setNamedValue(value, key) }
    }
}
