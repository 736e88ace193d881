package uz.myid.android.sdk

class OrderCard2Screen(
    entryPoint: String,
    cardName: String
) : AnalyticsEvent2(
    destinationName = "ordercard2_input_landmark",
    group = "OrderCard2",
    constructorImpl = 4
) {
    private val analyticsBuilder = OrderCardEventBuilder(entryPoint, cardName)

    /**
     * cardName is nullable here, although OrderCard2Screen always passes a non-null name.
     */
    class OrderCardEventBuilder(
        private val entryPoint: String,
        private val cardName: String?,
    ) : MessageBuilder {
        override fun invoke(sink: MessageSink) {
            sink.set(entryPoint, "entry_point")
            // A null cardName is passed to sink.set unchanged.
            sink.set(cardName, "card_name")
        }
    }

    override val eventBuilder: MessageBuilder
        get() = analyticsBuilder
}
