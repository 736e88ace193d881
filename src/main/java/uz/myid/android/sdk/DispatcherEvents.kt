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

/** The requisites row of the card settings sheet, for a card of [productType], from the [flow] screen. */
class CardActionEvent(productType: String?, flow: String?) :
    AnalyticsEvent2(4, "cards_setting_requisites_click", "Settings") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(productType, "card_type")
        it.setNamedValue(flow, "flow")
    }
}

/** The button of a successful installment's result sheet. */
class InstallmentSuccessEvent : AnalyticsEvent2(4, "inst3_success_click", "Installment")

/** The button of a successful credit result sheet, from the [flow] screen. */
class FlowSuccessEvent(flow: String?) : AnalyticsEvent2(4, "microloan_success_click", "Microloan") {
    override val params: (MessageSink) -> Unit = { it.setNamedValue(flow, "flow") }
}

/** The download button of an AsiaPay transfer's cheque, opened from the transactions list. */
class TransactionChequeEvent : AnalyticsEvent2(4, "getstatus_next_download", "GetStatus")

/** The download button of an AsiaPay transfer's cheque, opened right after sending. */
class SendingChequeEvent : AnalyticsEvent2(4, "sendstatus_next_download", "SendStatus")
