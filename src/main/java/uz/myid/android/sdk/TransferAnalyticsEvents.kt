package uz.myid.android.sdk

/** The transfers screen's entry actions; each is sent as its name in lower case, from the Transfer screen. */
enum class TransferActionType {
    TRANSFER_BUTTON_YOURSELF,
    TRANSFER_BUTTON_EXCHANGE,
    TRANSFER_BUTTON_REQUISITES,
    TRANSFER_INPUT_CARD,
    TRANSFER_INPUT_RECIPIENT,
    TRANSFER_SCAN_CARD,
    TRANSFER_BUTTON_LAST,
    TRANSFER_BUTTON_SAVED,
    TRANSFER_BUTTON_ANYCARD;

    val eventName: String get() = name.lowercase()
    val screen: String get() = "Transfer"
}

/** A tap on a card of the transfers screen, with the card's label. */
class TransferCardClickEvent(val label: String) : AnalyticsEvent2(4, "transfer_card_click", "Transfer") {
    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(label, "label") }
}

/** A tap on the payment by requisites action of the transfers screen. */
class TransferRequisitsClickEvent : AnalyticsEvent2(4, "transfer_requisits_click", "Transfer")

/** The transfers screen was shown. */
class TransferViewEvent : AnalyticsEvent2(4, "transfer_view", "Transfer")
