/*
 * Analytics event "ordercard42_next_sms", passing 4 and "OrderCard42" to AnalyticsEvent2, whose
 * params are supplied by a nested builder that keeps the two constructor strings until a
 * MessageSink is filled.
 */
package uz.myid.android.sdk

class OrderCard42Event(entryPoint: String, cardName: String) : AnalyticsEvent2(
    4,
    "ordercard42_next_sms",
    "OrderCard42",
) {
    /**
     * Builder writes entry_point and card_name into each MessageSink sent under
     * "ordercard42_next_sms".
     */
    override val params: MessageSink.() -> Unit = OrderCard42EventBuilder(
            entryPoint, cardName
    )

    class OrderCard42EventBuilder(
        private val entryPoint: String,
        private val cardName: String,
    ) : (MessageSink) -> Unit {
        override fun invoke(sink: MessageSink) {
            with(sink) {
                // setNamedValue takes the value first and the key second, so entryPoint is stored
                // under "entry_point".
                setNamedValue(entryPoint, "entry_point")
                setNamedValue(cardName, "card_name")
            }
        }
    }
}
