package uz.myid.android.sdk

/** The saved-cards button of the own-card payment screen was tapped, for a card of [cardType]. */
class SavedCardsClickEvent(private val cardType: String?) : AnalyticsEvent2(4, "saved_cards_click", "Self card payment") {
    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(cardType, "card_type") }
}

/** The card source (saved cards) was chosen on the own-card payment screen opened from [entryPoint]. */
class CardSourceClickEvent(private val entryPoint: String?, private val cardType: String?) :
    AnalyticsEvent2(4, "card_source_click", "Self card payment") {
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(entryPoint, "entry_point")
        sink.setNamedValue(cardType, "card_type")
    }
}

/** The saved-cards sheet was shown on the own-card payment screen. */
class SavedCardsShownEvent(private val cardType: String?) : AnalyticsEvent2(4, "saved_cards_shown", "Self card payment") {
    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(cardType, "card_type") }
}
