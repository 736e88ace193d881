/*
 * Analytics event for cancelling payment on a card order, with parameters built once from the card
 * value, which may be null.
 */
package uz.myid.android.sdk

class PaymentCancelClickEvent(card: String?): AnalyticsEvent2(
    4,
    "order_card_payment_cancel_click",
    "Cards",
){
    private val paramsBuilder = PaymentCancelClickParams(
        card = card,
    )

    override val params: (EventParams) -> Unit get() {
        return paramsBuilder
    }

}
