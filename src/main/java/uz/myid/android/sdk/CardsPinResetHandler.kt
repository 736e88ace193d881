package uz.myid.android.sdk

/**
 * The pin reset cancel event's parameters: the operation id, null when there is none.
 */
internal class CardsPinResetHandler(private val operationId: String?) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(operationId, "operation_id")
    }
}
