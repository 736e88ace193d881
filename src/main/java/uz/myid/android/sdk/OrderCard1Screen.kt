/*
 * Defines the OrderCard1 view analytics event; its params block writes the screen_from value
 * resolved by the sink, then the constructor's entry point and card name, each under a fixed key.
 */
package uz.myid.android.sdk


class OrderCard1Screen(
    entryPoint: String,
    cardName: String
) : AnalyticsEvent2(4, "ordercard1_view", "OrderCard1") {
    @JvmField
    val trackingAction = OrderCardTrackingBlock(entryPoint, cardName)

    override val params: (MessageSink) -> Unit get() = trackingAction

    class OrderCardTrackingBlock(
        private val entryPoint: String,
        private val cardName: String
    ) : Lambda(1), Function1<MessageSink, Unit> {
        
        override fun invoke(builder: MessageSink) {
            builder.setNamedValue(builder.resolveValue(EventParam.SCREEN_FROM), "screen_from")
            builder.setNamedValue(entryPoint, "entry_point")
            builder.setNamedValue(cardName, "card_name")
        }
    }
}
