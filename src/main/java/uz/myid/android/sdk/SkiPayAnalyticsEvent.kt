/*
 * Analytics event in the SkiPay category that carries the ticket sub flow, merchant, order id and
 * amount; AmirsoyEventParams supplies its parameters.
 */
package uz.myid.android.sdk

internal class SkiPayAnalyticsEvent(
    eventName: String,
    val amirsoySubFlow: TicketType,
    val merchant: DeepLinkType?,
    val orderId: Long?,
    val amount: Long,
) : AnalyticsEvent(4, eventName, "SkiPay") {
    val extraId: Long? = null

    override val eventListener: (EventParams) -> Unit = AmirsoyEventParams(this)
}
