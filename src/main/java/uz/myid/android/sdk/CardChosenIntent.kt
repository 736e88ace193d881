package uz.myid.android.sdk

/** The client chose a card on the cards page; [card] is its name. */
class CardChosenIntent(card: String?) : AnalyticsEvent2(4, "cards_card_chosen", "Cards") {
    override val params: (MessageSink) -> Unit = { it.setNamedValue(card.orEmpty(), "card") }
}
