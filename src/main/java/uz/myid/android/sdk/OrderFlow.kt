/*
 * Order view analytics event with no extra parameters, tagging the store as order_card.
 */
package uz.myid.android.sdk

class OrderFlow : AnalyticsEvent(4, "order_view", "Order") {
    override val params: (EventParams) -> Unit = OrderViewAction

    override fun track(payload: AnalyticsPayload) {
        putObject(payload, "store", "order_card")
    }
}
