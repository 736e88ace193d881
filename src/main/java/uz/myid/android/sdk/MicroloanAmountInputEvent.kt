/*
 * Analytics event for an amount entered on the microloan details screen. Its params callback
 * writes the flow name and the entered value.
 */
package uz.myid.android.sdk

class MicroloanAmountInputEvent(flow: String, inputValue: Int): AnalyticsEvent2(
    4,
    "microloan_details_amount_input",
    "Microloan"
) {

    override val params: (MessageSink) -> Unit = AmountInputParams(flow, inputValue)

    /**
     * A function class instead of a lambda. Invoking it sets flow and input_value on the given
     * sink.
     */
    private class AmountInputParams(private val flow: String, private val inputValue: Int):
        (MessageSink) -> Unit {
        override fun invoke(builder: MessageSink) {
            builder.setNamedValue(flow, "flow")
            builder.setNamedValue(inputValue, "input_value")
        }
    }
}
