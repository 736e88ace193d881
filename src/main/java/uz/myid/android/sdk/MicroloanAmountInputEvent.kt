package uz.myid.android.sdk

class MicroloanAmountInputEvent(flow: String, inputValue: Int): AnalyticsEvent2(
    4,
    "microloan_details_amount_input",
    "Microloan"
) {

    /**
     * Sends the flow name under "flow" and the entered amount under "input_value".
     */
    override val params: (EventParamsBuilder) -> Unit = AmountInputParams(flow, inputValue)

    private class AmountInputParams(private val flow: String, private val inputValue: Int):
        (EventParamsBuilder) -> Unit {
        override fun invoke(builder: EventParamsBuilder) {
            builder.setNamedValue(flow, "flow")
            builder.setNamedValue(inputValue, "input_value")
        }
    }
}
