/*
 * An analytics event for the OrderCard42 number-input step. Its params write the entry point and
 * the card name into a MessageSink.
 */
package uz.myid.android.sdk

class OrderCard42Screen(entryPoint: String, cardName: String) : AnalyticsEvent2(
    4,
    "ordercard42_input_number",
    "OrderCard42"
) {

    /**
     * It is built once per event, so every read of params returns this same lambda.
     */
    private val analyticsLambda: EntryPointLambda = EntryPointLambda(entryPoint = entryPoint, cardName = cardName)

    override val params: (MessageSink) -> Unit
        get() = analyticsLambda

    class EntryPointLambda(private val entryPoint: String, private val cardName: String) : Lambda(1), (MessageSink) -> Unit {
        override fun invoke(messageSink: MessageSink) {
            messageSink.setNamedValue(entryPoint, "entry_point")
            messageSink.setNamedValue(cardName, "card_name")
        }
    }
}
