/*
 * Shared sink writer that passes "conversion_event" and "priority" to setNamedValue.
 */
package uz.myid.android.sdk

object ConversionPriorityAction : Function1<MessageSink, Unit> {

    override operator fun invoke(sink: MessageSink) {
        sink.setNamedValue("conversion_event", "priority")
    }

}
