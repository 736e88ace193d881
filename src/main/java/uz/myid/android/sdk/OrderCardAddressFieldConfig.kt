/*
 * Fills analytics parameters for the order-card address field: the sink's own screen-from value as
 * flow, the card, and the input flag.
 */
package uz.myid.android.sdk

class OrderCardAddressFieldConfig(
    val card: String?,
    val owner: OrderCardAddressFieldInput,
    val isInput: Boolean
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(sink.resolveValue(EventParam.SCREEN_FROM), "flow")
        sink.setNamedValue(this.card, "card")
        sink.setNamedValue(if (this.isInput) 1 else 0, "is_input")
    }
}
