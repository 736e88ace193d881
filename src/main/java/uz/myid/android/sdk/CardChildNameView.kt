/*
 * Defines the card child-name view analytics event, passing the card name under the "card" key.
 */
package uz.myid.android.sdk

internal class CardChildNameView(
    cardName: String,
) : AnalyticsEvent2(4, "order_card_childname_view", "Card childname") {

    override val params: AnalyticsParams.() -> Unit = { setNamedValue(cardName, "card") }

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "order_card")
    }
}
