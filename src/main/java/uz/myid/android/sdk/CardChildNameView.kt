package uz.myid.android.sdk

internal class CardChildNameView(
    cardName: String,
) : AnalyticsEvent2(4, "order_card_childname_view", "Card childname") {

    override val unitSetter: AnalyticsParams.() -> Unit = { setNamedValue(cardName, "card") }

    /**
     * Tags this event with the order_card store so it is grouped with other card-ordering events.
     */
    override fun applyStore(store: AnalyticsStore) {
        store.putParam("store", "order_card")
    }
}
