/*
 * The order_card_click event in Cards, whose params come from a block built from the card id.
 */
package uz.myid.android.sdk

class OrderCardClickEvent(cardId: String?) : AnalyticsEvent2(4, "order_card_click", "Cards") {
    val block = OrderCardClickBlock(cardId)

    override val params: Function1<MessageSink, Unit> get() = block
}
