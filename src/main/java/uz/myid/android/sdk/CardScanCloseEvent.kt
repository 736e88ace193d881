package uz.myid.android.sdk

class CardScanCloseEvent(screenFrom: String, card: String) : AnalyticsEvent2(
    name = "p2p_card_scan_close_click",
    screenName = "scan"
) {
    /**
     * The parameter order is swapped here: card is passed first.
     */
    val params = CardScanCloseParams(card, screenFrom)

    override fun attributes(): Function1<MessageSink, Unit> {
        return params
    }
}
