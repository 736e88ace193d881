package uz.myid.android.sdk

/** The card select sheet's analytics: which screen opened it and the brand of the card it was opened for. */
private class ScreenAndBrandBlock(private val screenFrom: String?, private val cardBrand: String?) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(screenFrom, "screen_from")
        sink.setNamedValue(cardBrand, "card_brand")
    }
}

/** A card or wallet was picked in the card select sheet. */
class PayscreenCardSelectEvent(screenFrom: String?, cardBrand: String?) :
    AnalyticsEvent2(4, "transfer_payscreen_card_select", "Payscreen") {
    override val params: (MessageSink) -> Unit = ScreenAndBrandBlock(screenFrom, cardBrand)
}

/** The kind of balance picked in the card select sheet: "card", "wallet" or "account". */
class AccountTypeEvent(accountType: String) : AnalyticsEvent2(4, "transfer_payscreen_account_type", "Payscreen") {
    override val params: (MessageSink) -> Unit = { it.setNamedValue(accountType, "account_type") }
}

/** The card select sheet was opened from a P2P transfer. */
class P2PCardSelectEvent(screenFrom: String?, cardBrand: String?) :
    AnalyticsEvent2(4, "p2p_card_select_show", "P2P") {
    override val params: (MessageSink) -> Unit = ScreenAndBrandBlock(screenFrom, cardBrand)
}

/** The card select sheet of a P2P transfer was closed without a pick. */
class P2PCardSelectCancelEvent(screenFrom: String?, cardBrand: String?) :
    AnalyticsEvent2(4, "p2p_card_select_cancel", "P2P") {
    override val params: (MessageSink) -> Unit = ScreenAndBrandBlock(screenFrom, cardBrand)
}

/** Analytics of the card pages of the card select sheet. */
sealed class CardSettingsLocalEvent(name: String) : AnalyticsEvent2(4, name, "P2P") {

    /** A currency or brand tab was picked on a P2P transfer's card sheet. */
    class SelectPaymentSettingsCardAnalytic(
        cardCurrencyTabClick: String,
        paymentMethod: String?,
        cardBrand: String?,
    ) : CardSettingsLocalEvent("p2p_card_select_tab_click") {
        override val params: (MessageSink) -> Unit = {
            it.setNamedValue(cardCurrencyTabClick, "card_currency_tab_click")
            it.setNamedValue(paymentMethod, "payment_method")
            it.setNamedValue(cardBrand, "card_brand")
        }
    }
}
