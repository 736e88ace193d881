/*
 * Analytics event for the order-card "othercard" view. It adds no parameters, and tracking it
 * writes "order_card" under the store key.
 */
package uz.myid.android.sdk

internal class OrderCardOtherCardEvent : AnalyticsEvent2(
    type = 4,
    name = "order_card_othercard_view",
    screenName = "Card othercard",
) {
    override fun track(store: AnalyticsStore) {
        store["store"] = "order_card"
    }

    override val params: (EventParams.() -> Unit) = {}
}
