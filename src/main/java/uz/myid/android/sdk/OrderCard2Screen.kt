/*
 * Type-4 analytics event for the OrderCard2 landmark input; its params are an
 * OrderCardEventBuilder holding the entry point and card name.
 */
package uz.myid.android.sdk

class OrderCard2Screen(
    entryPoint: String,
    cardName: String
) : AnalyticsEvent2(
    name = "ordercard2_input_landmark",
    screenName = "OrderCard2",
    type = 4
) {
    private val analyticsBuilder = OrderCardEventBuilder(entryPoint, cardName)

    /**
     * Writes entry_point and card_name into the sink; cardName is typed as nullable and is written
     * as given.
     */
    class OrderCardEventBuilder(
        private val entryPoint: String,
        private val cardName: String?,
    ) : MessageBuilder {
        override fun invoke(sink: MessageSink) {
            sink.set(entryPoint, "entry_point")
            sink.set(cardName, "card_name")
        }
    }

    override val params: MessageBuilder
        get() = analyticsBuilder
}
