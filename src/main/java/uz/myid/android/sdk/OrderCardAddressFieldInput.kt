/*
 * Analytics event for the address field input; its parameters are written by its config.
 */
package uz.myid.android.sdk

class OrderCardAddressFieldInput(
    card: String?,
    isInput: Boolean
) : AnalyticsEvent2(4, "order_card_address_field_input", "Cards") {
    val config: OrderCardAddressFieldConfig = OrderCardAddressFieldConfig(card, this, isInput)
    override val params: (MessageSink) -> Unit get() = config
}
