/*
 * Stateless function object that sets conversion_event to priority on any given sink.
 */
package uz.myid.android.sdk

object EventConfigurator : (MessageSink) -> Unit {

    override fun invoke(sink: MessageSink) {
        sink.setNamedValue("conversion_event", "priority")
    }
}
