package uz.myid.android.sdk

/** The set-PIN row of the card settings sheet, for a card of product [cardId], from [sourcePage]. */
class CardSetPinClickEvent(cardId: String?, sourcePage: String?) :
    AnalyticsEvent2(4, "cards_setting_pin_click", "Settings") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(cardId, "card_type")
        it.setNamedValue(sourcePage, "flow")
    }
}

/** The block row of the card settings sheet, for a card of [productType], from the [flow] screen. */
class CardSettingsBlockClickEvent(productType: String?, flow: String?) :
    AnalyticsEvent2(4, "cards_setting_block_click", "Settings") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(productType, "card_type")
        it.setNamedValue(flow, "flow")
    }
}
