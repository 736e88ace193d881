/*
 * Fills the event params: flow from the sink's SCREEN_FROM value and card from the card id.
 */
package uz.myid.android.sdk

class OrderCardClickBlock(val cardId: String?) : Lambda(1), Function1<MessageSink, Unit> {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(sink.resolveValue(EventParam.SCREEN_FROM), "flow")
        sink.setNamedValue(cardId, "card")
    }
}
